/*
 * Lists the message bodies for the current account in a RecyclerView. onCreateView reads the
 * account id from shared preferences (0 when absent), loads MessagesDA.getAllMessages for it and
 * hands that list to the inner MessagesAdapter. It then asks for a scroll to the last row.
 * onResume reloads the list, gives the new reference to the adapter's field and calls
 * notifyDataSetChanged. The fragment field and the adapter hold the same list object until a
 * reload replaces it.
 */
package com.valvirex.app.ui.fragment.third.child;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.valvirex.app.R;
import com.valvirex.app.base.BaseMainFragment;
import com.valvirex.app.da.MessagesDA;
import com.valvirex.app.statics.Statics;
import com.valvirex.app.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class MessagesListFragment extends BaseMainFragment {

    Unbinder unbinder;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.tvToolbar)
    TextView tvToolbar;
    @BindView(R.id.rvDevices)
    RecyclerView rvDevices;

    MessagesAdapter adapter;

    /**
     * Replaced in onCreateView by the loaded list; the adapter keeps a reference to that same
     * object.
     */
    List<MessagesDA> messagesDAS = new ArrayList<>();


    public static MessagesListFragment newInstance() {
        Bundle args = new Bundle();
        MessagesListFragment fragment = new MessagesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        int accId = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), Statics.ACCOUNT_ID, 0);
        tvToolbar.setText("لیست پیام ها");

        // The result goes straight to the adapter, whose constructor calls size() on it, so a null
        // here makes onCreateView throw.
        messagesDAS = MessagesDA.getAllMessages(accId);



                adapter = new MessagesAdapter(getActivity(), messagesDAS);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                linearLayoutManager.setStackFromEnd(false);
                // The target is the last index: with 5 messages it is position 4, and with none it
                // is -1.
                linearLayoutManager.scrollToPositionWithOffset(adapter.getItemCount()-1, 0);
                linearLayoutManager.scrollToPosition(adapter.getItemCount()-1);
                rvDevices.setHasFixedSize(true);
                rvDevices.setLayoutManager(linearLayoutManager);
                rvDevices.setAdapter(adapter);
                try {
                    // Wrapped so an exception from the scroll does not escape onCreateView.
                    rvDevices.smoothScrollToPosition(adapter.getItemCount() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Binds one row per MessagesDA and shows its message body in tvAccountName. It holds the list
     * by reference, so replacing the list only takes effect through the messagesDAs field.
     */
    public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.SingleItemRowHolder> {

        private List<MessagesDA> messagesDAs;
        private Context mContext;
        Activity activity;

        public MessagesAdapter(Activity activity, List<MessagesDA> messagesDAs) {
            this.messagesDAs = messagesDAs;
            this.activity = activity;
            Log.e("TTTTTTT", messagesDAs.size() + "");
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_messages, null);
            return new SingleItemRowHolder(v);
        }

        @Override
        public void onBindViewHolder(SingleItemRowHolder holder, final int position) {
            // RecyclerView passes positions from 0 to getItemCount() - 1, so get stays in range
            // while the list is unchanged.
            final MessagesDA singleItem = messagesDAs.get(position);
            holder.tvAccountName.setText(singleItem.getMessageBody());

        }

        @Override
        public int getItemCount() {
            return messagesDAs.size();
        }

        /**
         * Appends items and announces them starting at the old size: 3 existing rows plus 2 new
         * ones notifies positions 3 and 4. The items list must not be null.
         */
        public void add(ArrayList<MessagesDA> items) {
            int previousDataSize = messagesDAs.size();
            this.messagesDAs.addAll(items);
            notifyItemRangeInserted(previousDataSize, items.size());
        }

        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            TextView tvAccountName;

            public SingleItemRowHolder(View view) {
                super(view);

                // Looked up once per inflated row and reused whenever the holder is rebound.
                this.tvAccountName = view.findViewById(R.id.tvAccountName);


            }

        }

    }

    @Override
    public void onResume() {
        // This also runs right after onCreateView on first display, so the list is loaded twice
        // then.
        super.onResume();
        Log.e("ONRESUMEE", "HIIII");
        try {
            int accId = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), Statics.ACCOUNT_ID, 0);
            messagesDAS = MessagesDA.getAllMessages(accId);
            // hand the reloaded list to the adapter so the refresh shows it
            if (messagesDAS != null) {
                // A null result keeps the previous list in the adapter.
                adapter.messagesDAs = messagesDAS;
            }
            // The target uses the size of the newly assigned list: a reload of 7 messages scrolls
            // toward position 6.
            rvDevices.smoothScrollToPosition(adapter.getItemCount() - 1);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Swallows any failure from the reload, the scroll or the notify, leaving the previous
            // rows on screen.
            e.printStackTrace();
        }
    }
}
