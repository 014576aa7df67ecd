// Stand-in for an ad SDK's start-up status under the name adinit.InitializationListener (the SDK can't be had here): an empty type that start-up callbacks take.
package adinit;

public interface InitializationListener {
}
