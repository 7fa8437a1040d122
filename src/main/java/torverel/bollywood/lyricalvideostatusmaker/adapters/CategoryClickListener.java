/*
 * Sends a tap on a category row to the adapter's RVClickListener. The position is read from the
 * holder at click time, so it reflects where the row is bound then.
 */
package torverel.bollywood.lyricalvideostatusmaker.adapters;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    private final CategoryViewHolder holder;

    CategoryClickListener(CategoryAdapter adapter, CategoryViewHolder categoryViewHolder) {
        this.adapter = adapter;
        this.holder = categoryViewHolder;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onItemClick(this.holder.getPosition());
    }
}
