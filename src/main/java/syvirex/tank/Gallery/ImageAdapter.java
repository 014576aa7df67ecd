/*
 * Binds a list of ImageItem objects to grid cells and turns touches on those cells into click
 * callbacks. The adapter holds the caller's List by reference, so the caller changes the list and
 * then notifies the adapter. Each bind loads the item's URL into the cell's thumbnail with Glide.
 * RecyclerTouchListener feeds touch events to a GestureDetector and reports single taps and long
 * presses through OnItemClickListener, passing the adapter position of the child under the finger.
 */
package syvirex.tank.Gallery;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import model.ImageItem;
import syvirex.tank.R;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder>{
    private final Context context;
    private final List images;
    public ImageAdapter(Context context, List images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        bindImage(holder, position);
    }

    public void bindImage(ImageViewHolder holder, int position) {
        // Every element must be an ImageItem, because the list is raw and anything else fails here
        // with a ClassCastException.
        ImageItem item = (ImageItem) images.get(position);
        Glide.with(context).
                load(item.getUrl()).
                diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.thumbnail);
        }
    }

    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private final OnItemClickListener listener;
        private final GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {

            this.listener = listener;

            // onSingleTapUp returning true is what makes the detector report a tap back to
            // onInterceptTouchEvent.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent event) {
                    View child = recyclerView.findChildViewUnder(event.getX(), event.getY());

                    // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a child
                    // whose position is unknown, and that value is passed on unchanged.
                    if(child!=null && listener != null) listener.onItemLongClick(child,recyclerView.getChildAdapterPosition(child));
                }
            });
        }
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());

            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }

            // Returning false never claims the gesture, so the RecyclerView's own scrolling and
            // the item views still receive the events.
            return false;
        }


        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, MotionEvent e) {}

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

}
