/*
 * Extends the search results adapter with one extra row at position 0, which shows the current
 * ordering and reports clicks on it to an OrderListener. Each position-based override shifts the
 * index down by one before delegating to SearchAdapter, so list row n is user n-1 in the parent's
 * data. The header's label and visibility are kept in this adapter's fields and are applied when
 * row 0 is bound.
 */
package com.obbevex.randivonal.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.bo.response.SearchUser;
import com.obbevex.randivonal.ui.adapter.SearchAdapter;
import com.obbevex.randivonal.ui.view.OnItemClickListener;

import java.util.List;

public class ConnectionSearchAdapter extends SearchAdapter {
  private final OrderListener orderListener;
  /**
   * Text shown on the header row when it is bound. It stays empty until setOrderLabel is called.
   */
  private CharSequence orderLabel = "";
  private boolean orderVisible = false;

  ConnectionSearchAdapter(OnItemClickListener listener, OrderListener orderListener) {
    super(listener);
    this.orderListener = orderListener;
  }

  /**
   * Only sets the flag. The header changes when row 0 is next bound.
   */
  public void showOrderRow() {
    this.orderVisible = true;
  }

  public void hideOrderRow() {
    this.orderVisible = false;
  }

  void setOrderLabel(CharSequence orderLabel) {
    this.orderLabel = orderLabel;
  }

  @Override
  public SearchUser getUser(int position) {
    return super.getUser(position - 1);
  }

  @Override
  public void replaceUsers(List<SearchUser> users) {
    super.replaceUsers(users);
  }

  @Override
  public boolean isPremiumAt(int position) {
    // Row 0 is the header and answers true. Every other row is looked up one position earlier.
    if (position == 0) return true;
    return super.isPremiumAt(position - 1);
  }

  @Override
  public boolean isNewLineAt(int position) {
    if (position == 0) return true;
    return super.isNewLineAt(position - 1);
  }

  @Override
  public void setNewLineAt(int position, boolean newLine) {
    // Row 0 keeps its fixed value, so any write to it is ignored.
    if (position == 0) return;
    super.setNewLineAt(position - 1, newLine);
  }

  @Override
  public int getItemCount() {
    int count = super.getItemCount();
    // The header row is always counted: 0 users gives 1 row, and 5 users gives 6.
    return count != 0 ? count + 1 : 1;
  }

  @Override
  public long getItemId(int position) {
    return super.getItemId(position - 1);
  }

  @Override
  public int getItemViewType(int position) {
    // The header's view type is its layout id, and onCreateViewHolder inflates that id directly.
    if (position == 0) return R.layout.search_item_order;
    return super.getItemViewType(position - 1);
  }

  /**
   * For row 0 with a header holder, each bind sets a new click listener, the label and the
   * visibility. Any other position goes to the parent as position - 1.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (position == 0 && holder instanceof ViewHolder) {
      ViewHolder orderHolder = (ViewHolder) holder;
      orderHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          orderListener.onOrderClicked();
        }
      });
      orderHolder.orderText.setText(orderLabel);
      // When hidden, the container is GONE and also gets 0x0 layout params, so the row takes no
      // space. Showing it restores full width and wrap-content height.
      orderHolder.container.setVisibility(orderVisible ? View.VISIBLE : View.GONE);
      if (!orderVisible)
        orderHolder.container.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
      else
        orderHolder.container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    } else
      super.onBindViewHolder(holder, position - 1);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // Only the header type is built here, and every other type goes to the parent.
    if (viewType == R.layout.search_item_order) {
      LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
      View view = inflater.inflate(viewType, viewGroup, false);

      return new ViewHolder(view);
    }
    return super.onCreateViewHolder(viewGroup, viewType);
  }

  public interface OrderListener {
    void onOrderClicked();
  }

  /**
   * Holder for the header row. ButterKnife.bind fills container and orderText from the inflated
   * view.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.search_order_container)
    View container;

    @BindView(R.id.search_order_text)
    TextView orderText;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
