// Stand-in for an image loader named images.ImageLoader (can't be had here): the same calls as imageloader.ImageLoader, handed on to Picasso.
package images;

public class ImageLoader extends imageloader.ImageLoader {

    private ImageLoader() {
    }
}
