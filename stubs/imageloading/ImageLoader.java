// Stand-in for an image loader named imageloading.ImageLoader (can't be had here): the same calls as imageloader.ImageLoader, handed on to Picasso.
package imageloading;

public class ImageLoader extends imageloader.ImageLoader {

    private ImageLoader() {
    }
}
