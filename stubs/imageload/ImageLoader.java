// Stand-in for an image loader named imageload.ImageLoader (can't be had here): the same calls as imageloader.ImageLoader, handed on to Picasso.
package imageload;

public class ImageLoader extends imageloader.ImageLoader {

    private ImageLoader() {
    }
}
