// Stand-in for an image loader named s2.t_2 (can't be had here): Picasso's calls under other names, handed on to Picasso.
package s2;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class t_2 {

    private final Picasso picasso;

    private t_2(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Picasso.with(context). */
    public static t_2 p(Context context) {
        return new t_2(Picasso.with(context));
    }

    /** Picasso.load(path). */
    public Request k(String path) {
        return new Request(picasso.load(path));
    }

    public static final class Request {

        private final RequestCreator creator;

        private Request(RequestCreator creator) {
            this.creator = creator;
        }

        /** RequestCreator.placeholder(resId). */
        public Request b(int placeholderResId) {
            creator.placeholder(placeholderResId);
            return this;
        }

        /** RequestCreator.error(resId). */
        public Request g(int errorResId) {
            creator.error(errorResId);
            return this;
        }

        /** RequestCreator.into(target). */
        public void d(ImageView target) {
            creator.into(target);
        }
    }
}
