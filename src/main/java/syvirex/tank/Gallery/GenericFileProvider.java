/*
 * Subclass of the AndroidX FileProvider that adds no behaviour.
 */
package syvirex.tank.Gallery;

public class GenericFileProvider extends androidx.core.content.FileProvider {
}
