/*
 * Shows a grid of image URLs in a RecyclerView, each loaded with Glide and tapped through a
 * GridImageClickListener. Each bind reloads the image and replaces the click listener with one
 * tied to the current position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;

import app.databinding.GridItemBinding;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> urls = new ArrayList<>();
    /**
     * Never assigned in this class; GridImageClickListener reads it and acts only when it is
     * non-null.
     */
    public OnGridImageClickListener listener;

    public GridImageAdapter(ArrayList<String> list, Context context) {
        this.urls = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GridViewHolder gridHolder = (GridViewHolder) holder;
        gridHolder.bind(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Payloads are ignored: the call resolves to the two-argument overload, which rebinds the
        // full row.
        onBindViewHolder((GridViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_grid_item, parent, false);
        ImageView image = (ImageView) v.findViewById(R.id.image);
        // Fails fast, naming the missing view's resource, when the layout has no image ID.
        if (image == null) {
            String resourceName = v.getResources().getResourceName(R.id.image);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast requires the inflated root of gallery_grid_item to be a LinearLayout.
        GridItemBinding binding = new GridItemBinding((LinearLayout) v, image);
        return new GridViewHolder(binding);
    }

    public interface OnGridImageClickListener { }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        public GridItemBinding binding;
        // Enclosing adapter, reached by the click listener
        public final GridImageAdapter adapter = GridImageAdapter.this;

        public GridViewHolder(@NonNull GridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position) {
            // thumbnail(0.1f) shows a copy at 10% of the target size until the full image loads.
            AppUtils.getGlideRequests(context)
                    .load(urls.get(position))
                    .thumbnail(0.1f)
                    .into(binding.image);

            binding.image.setOnClickListener(new GridImageClickListener(this, position));
        }
    }
}
