/*
 * Shows selectable strings as rows of a spinner dialog and lets a search query narrow them.
 * allItems is a snapshot of the rows taken once in the constructor; filter and reset rebuild items
 * from it, swap an empty-state TextView with the RecyclerView and call notifyDataSetChanged. Each
 * row's click is wired to a SpinnerItemClickHandler carrying the row's position, and that handler
 * acts only once selectionListener has been assigned, since the constructor never sets it.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almelix.tameshk.R;

import app.data.CacheDao;
import app.databinding.SpinnerRowBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.StringResources;
import app.theme.FontManager;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends RecyclerView.Adapter<SpinnerAdapter.SpinnerHolder> {


    /**
     * The sections list itself, not a copy; filter and reset clear and refill it in place, so the
     * caller's list changes too.
     */
    public List<String> items;
    /**
     * Full set used to restore items; changes made to items afterwards never reach it.
     */
    public List<String> allItems;
    public AppSettings settings;
    public StringResources strings;
    public FontManager fontProvider;
    public boolean darkTheme;
    public AppCompatActivity activity;
    public SpinnerSelectionListener selectionListener;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public ViewGroup parent;

    public SpinnerAdapter(CacheDao db, ViewGroup parent, List<String> sections, AppBootstrap bootstrap,
                          FontManager fontProvider, AppCompatActivity activity, boolean darkTheme,
                          TextView emptyView, RecyclerView recyclerView) {
        this.items = sections;
        this.settings = bootstrap.getAppConfig();
        this.strings = bootstrap.getAppText();
        this.fontProvider = fontProvider;
        this.activity = activity;
        this.darkTheme = darkTheme;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.parent = parent;
        allItems = new ArrayList<>();
        allItems.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SpinnerAdapter.SpinnerHolder holder, int position) {
        // Marking holders non-recyclable keeps each bound row on its own view instead of having it
        // reused for another position.
        holder.setIsRecyclable(false);
        // Reads the holder's adapter position rather than the position argument, and the same
        // value is captured for the click handler.
        String section = items.get(holder.getAdapterPosition());
        int currentPosition = holder.getAdapterPosition();
        holder.binding.title.setTypeface(holder.adapter.fontProvider.getTypeface(holder.adapter.settings.getFontOfAppEnvironment(), false));
        holder.binding.title.setTextColor(AppUtils.resolveTextColor(activity, darkTheme, settings.getAppEnvironmentTextColor(), 5));

        holder.binding.title.setText(section);
        holder.binding.title.setOnClickListener(new SpinnerItemClickHandler(holder, currentPosition));
    }

    @NonNull
    @Override
    public SpinnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spinner_row, parent, false);
        LinearLayout layout = (LinearLayout) view;
        TextView title = (TextView) view.findViewById(R.id.title);
        // The row layout must contain a view with id title; otherwise creation fails with a
        // NullPointerException naming the missing resource.
        if (title == null) {
            String resourceName = view.getResources().getResourceName(R.id.title);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        SpinnerRowBinding binding = new SpinnerRowBinding((LinearLayout) view, layout, title);
        SpinnerAdapter.SpinnerHolder holder = new SpinnerAdapter.SpinnerHolder(binding);
        return holder;
    }

    public class SpinnerHolder extends RecyclerView.ViewHolder {

        SpinnerAdapter adapter;
        public SpinnerRowBinding binding;

        public SpinnerHolder(SpinnerRowBinding binding) {
            super(binding.rootView);
            this.binding = binding;
            adapter = SpinnerAdapter.this;
        }
    }

    public void filter(String query) {
        // items is emptied first, so every path below rebuilds it entirely from allItems.
        items.clear();

        // An empty query brings back every row, as reset does.
        if (query.isEmpty()) {
            items.addAll(allItems);
        } else {
            // Matching is a case-insensitive substring test in the default locale; for example the
            // query "Ab" keeps "Cable" and drops "Bat".
            String searchKeyword = query.toLowerCase();
            for (String item : allItems) {
                if (item.toLowerCase().contains(searchKeyword) ||
                        item.toLowerCase().contains(searchKeyword)) {
                    items.add(item);
                }
            }
        }

        // With no matches the nothing-found text replaces the list; otherwise the list is shown
        // again.
        if (items.size() <= 0) {
            emptyView.setText(strings.getNothingFound());
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        notifyDataSetChanged();
    }

    /**
     * Restores the full list and the list view without reading any query, clearing any empty state
     * that filter left behind.
     */
    public void reset() {
        items.clear();
        items.addAll(allItems);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        notifyDataSetChanged();
    }

    public interface SpinnerSelectionListener {

    }
}
