/*
 * Shows the current account's remote nicknames as a numbered list and lets the user rename one
 * through a dialog. onCreateView loads the list for the account id kept in shared preferences and
 * gives it to the inner RemoteAdapter. onResume reloads the list and puts it into that same
 * adapter, so onCreateView must already have run. When a rename is saved, the adapter encodes the
 * name into a four-block hex payload and sends it with the "R" type code and a group number
 * through sendMessageForChangeNickName. It then stores the name with RemoteNickNamesDA and redraws
 * that one row.
 */
package com.valvirex.app.ui.fragment.fourth.child.child;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.valvirex.app.AppCompat;
import com.valvirex.app.R;
import com.valvirex.app.base.BaseBackFragment;
import com.valvirex.app.da.AccountDA;
import com.valvirex.app.da.RemoteNickNamesDA;
import com.valvirex.app.statics.Statics;
import com.valvirex.app.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RemoteListFragment extends BaseBackFragment {

    @BindView(R.id.tvToolbar)
    TextView tvToolbar;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;

    @BindView(R.id.rvDevices)
    RecyclerView rvDevices;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound views
     * are let go together with the fragment's view.
     */
    Unbinder unbinder;

    /**
     * Built in onCreateView. onResume only swaps its list, so it depends on onCreateView having
     * run first.
     */
    RemoteAdapter adapter;
    /**
     * The same list instance the adapter draws from, until onResume loads a new one and assigns it
     * to both.
     */
    List<RemoteNickNamesDA> remoteNickNames;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads it back.
     */
    public static RemoteListFragment newInstance() {
        Bundle args = new Bundle();

        RemoteListFragment fragment = new RemoteListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        // If no account id has been saved, this is 0, and that 0 is passed straight to the lookup.
        int accId = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), Statics.ACCOUNT_ID, 0);

        tvToolbar.setText("لیست ریموت ها");

        // Loaded before the adapter is built, because the adapter constructor calls size() on the
        // list, so the lookup has to return a list.
        remoteNickNames = RemoteNickNamesDA.getAllRemotes(accId);

        adapter = new RemoteAdapter(getActivity(), remoteNickNames);

        // A vertical, non-reversed layout keeps row order equal to list order, and the 1-based row
        // numbers depend on that.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvDevices.setLayoutManager(linearLayoutManager);
        rvDevices.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings after the base class has torn down the view.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ONRESUMEE", "HIIII");
        // Reloads on every resume so the list stays current. Any failure is only printed, and the
        // adapter keeps the list it had.
        try {
            int accId = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), Statics.ACCOUNT_ID, 0);
            remoteNickNames = RemoteNickNamesDA.getAllRemotes(accId);
            // The fragment can write this private field directly because the adapter is its inner
            // class. notifyDataSetChanged then redraws every row, since nothing says which rows
            // changed.
            adapter.remoteNickNames = remoteNickNames;
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-static inner class, so its click handlers can use the fragment's getActivity,
     * getResources and helper methods.
     */
    public class RemoteAdapter extends RecyclerView.Adapter<RemoteAdapter.SingleItemRowHolder> {

        private Context mContext;
        private List<RemoteNickNamesDA> remoteNickNames;
        Activity activity;

        /**
         * Keeps the list by reference, so changes made through add or the item setters also appear
         * in the fragment's list.
         */
        public RemoteAdapter(Activity activity, List<RemoteNickNamesDA> remoteNickNames) {
            this.remoteNickNames = remoteNickNames;
            this.activity = activity;
            Log.e("TTTTTTT", remoteNickNames.size() + "");
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Each row uses the item_remotes layout, the same row layout the output relay list
            // uses.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_remotes, null);
            return new SingleItemRowHolder(v);
        }

        @Override
        public void onBindViewHolder(SingleItemRowHolder holder, final int position) {

            // singleItem and position are final so the click handlers below can use them after
            // this method returns. Both keep the values they had at bind time.
            final RemoteNickNamesDA singleItem = remoteNickNames.get(position);

            // A name that already contains the prefix word is shown as it is. Any other name gets
            // the prefix, the 1-based number and a dash, so position 0 with the nickname Gate
            // shows the prefix followed by "1-Gate".
            if (!singleItem.getNicknameRemote().contains("ریموت")) {
                holder.tvAccountName.setText("ریموت " + (position + 1) + "-" + singleItem.getNicknameRemote());
            } else {
                holder.tvAccountName.setText(singleItem.getNicknameRemote());
            }


            // The number column shows the 1-based position, and the rename below uses the same
            // index as the remote's slot.
            holder.tvNumber.setText((position + 1) + "");

            holder.ivEditName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog view is inflated on every click, so the text field starts empty
                    // each time.
                    View dialogView = View.inflate(getActivity(), R.layout.dialog_change_nickname, null);
                    final EditText etNickName = dialogView.findViewById(R.id.etNickName);

                    // With a null positive listener here and the real one attached in onShow, the
                    // button's default handler is replaced. The dialog then closes only through
                    // dialog.dismiss below, so pressing save with an empty name leaves it open.
                    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).setTitle("تغییر نام")
                            .setPositiveButton("ذخیره", null) //Set to null. We override the onclick
                            .setNegativeButton(getResources().getString(R.string.cancel), null)
                            .create();

                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            // The dialog's buttons exist only once it is shown, which is why the
                            // listener is attached inside onShow.
                            Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // An empty name does nothing at all: nothing is sent or saved,
                                    // and the dialog stays open.
                                    if (!etNickName.getText().toString().equals("")) {
                                        int accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
                                        try {
                                            // Puts the 1-based index into groups of four: 1–4 give
                                            // 0, 5–8 give 1, 9–12 give 2 and 13–16 give 3. Above
                                            // 16, group stays 0. For example, position 12 gives
                                            // pos 13 and group 3.
                                            int group = 0;
                                            if (position + 1 > 0 && position + 1 <= 4) {
                                                group = 0;
                                            } else if (position + 1 > 4 && position + 1 <= 8) {
                                                group = 1;
                                            } else if (position + 1 > 8 && position + 1 <= 12) {
                                                group = 2;
                                            } else if (position + 1 > 12 && position + 1 <= 16) {
                                                group = 3;
                                            }

                                            int pos = position + 1;
                                            // All four blocks start empty. If pos is above 16, no
                                            // branch below fills them and the payload sent is an
                                            // empty string.
                                            String blockStr1 = "", blockStr2 = "", blockStr3 = "", blockStr4 = "";
                                            String str = etNickName.getText().toString();

                                            // Encode each character via MAP_ALPHABET; unmapped characters fall back to hex
                                            char[] chars = str.toCharArray();
                                            StringBuilder hex = new StringBuilder();
                                            String txt = "";
                                            // Each character is looked up as a one-character
                                            // string. A mapping to an empty string is skipped, so
                                            // that character adds nothing. Any exception thrown
                                            // during the lookup makes the character go through
                                            // stringToHex instead.
                                            for (char aChar : chars) {

                                                try {
                                                    if (!AppCompat.MAP_ALPHABET.get(String.valueOf(aChar)).isEmpty()) {
                                                        txt = AppCompat.MAP_ALPHABET.get(String.valueOf(aChar));
                                                        hex.append(txt);
                                                    }

                                                } catch (Exception e) {
                                                    hex.append(stringToHex(String.valueOf(aChar)));
                                                }
                                            }
                                            // Upper-cased after joining, so mapped text and
                                            // stringToHex output both end up in capitals. The log
                                            // two lines below prints the joined text before this
                                            // step.
                                            String strhex = hex.toString().toUpperCase();
                                            Log.e("CHARRRRR3333", "" + chars);
                                            Log.e("CHARRRRR3333", "" + txt);
                                            Log.e("CHARRRRR", hex.toString());

                                            // The encoded name goes into the block matching its slot within the group of four
                                            if (pos == 1 || pos == 5 || pos == 9 || pos == 13) {
                                                // Each block is 30 characters. The chosen block
                                                // holds the encoded name with zeros added on the
                                                // right, and the other three hold FF followed by 28
                                                // zeros. rightPad leaves a string that is already
                                                // longer than 30 as it is, so a long name makes its
                                                // block longer. For example, pos 13 puts the name in
                                                // block 1 and FF plus zeros in blocks 2 to 4.
                                                blockStr1 = StringUtils.rightPad(strhex, 30, '0');
                                                blockStr2 = StringUtils.rightPad("FF", 30, '0');
                                                blockStr3 = StringUtils.rightPad("FF", 30, '0');
                                                blockStr4 = StringUtils.rightPad("FF", 30, '0');

                                            } else if (pos == 2 || pos == 6 || pos == 10 || pos == 14) {
                                                blockStr1 = StringUtils.rightPad("FF", 30, '0');
                                                blockStr2 = StringUtils.rightPad(strhex, 30, '0');
                                                blockStr3 = StringUtils.rightPad("FF", 30, '0');
                                                blockStr4 = StringUtils.rightPad("FF", 30, '0');

                                            } else if (pos == 3 || pos == 7 || pos == 11 || pos == 15) {
                                                blockStr1 = StringUtils.rightPad("FF", 30, '0');
                                                blockStr2 = StringUtils.rightPad("FF", 30, '0');
                                                blockStr3 = StringUtils.rightPad(strhex, 30, '0');
                                                blockStr4 = StringUtils.rightPad("FF", 30, '0');

                                            } else if (pos == 4 || pos == 8 || pos == 12 || pos == 16) {
                                                blockStr1 = StringUtils.rightPad("FF", 30, '0');
                                                blockStr2 = StringUtils.rightPad("FF", 30, '0');
                                                blockStr3 = StringUtils.rightPad("FF", 30, '0');
                                                blockStr4 = StringUtils.rightPad(strhex, 30, '0');
                                            }
                                            Log.e("HHHHHHH", "" + stringToHex(strhex));
                                            Log.e("HHHHHHHddedd", strhex);
                                            Log.e("HHHHHHH11111", blockStr1);
                                            Log.e("HHHHHHH2222", blockStr2);
                                            Log.e("HHHHHHH3333", blockStr3);
                                            Log.e("HHHHHHH4444", blockStr4);

                                            // Sent before the local save, so if sending throws,
                                            // the nickname is not stored and the failure toast
                                            // shows. This list passes "R" where the output relay
                                            // list passes "O", and the group picks which set of
                                            // four slots the four blocks cover.
                                            sendMessageForChangeNickName("تغییر نام مستعار", isPasswordSaved()
                                                    , AccountDA.getPasswordById(accId), "R", group + "", false, (blockStr1 + blockStr2 + blockStr3 + blockStr4));

                                            // Saved under the 1-based index and the current
                                            // account, the same index the row shows.
                                            RemoteNickNamesDA.updateNickName(etNickName.getText().toString(), position + 1, accId);
                                            // The dialog does not resume this fragment, so the row
                                            // is redrawn here.
                                            singleItem.setNicknameRemote(etNickName.getText().toString());
                                            notifyItemChanged(position);
                                        } catch (Exception e) {
                                            // Any failure while encoding, sending or saving ends
                                            // up here, and the dialog is still dismissed
                                            // afterwards.
                                            e.printStackTrace();
                                            Toast.makeText(getActivity(), "تغییر نام انجام نشد", Toast.LENGTH_SHORT).show();
                                        }
                                        dialog.dismiss();
                                    }
                                }
                            });
                        }
                    });
                    dialog.show();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts the list the adapter holds now, which onResume may have replaced.
            return remoteNickNames.size();
        }

        /**
         * Appends to the shared list and reports only the new range, starting at the old size. For
         * example, 4 items plus 3 new ones reports inserts at positions 4 to 6.
         */
        public void add(ArrayList<RemoteNickNamesDA> items) {
            int previousDataSize = this.remoteNickNames.size();
            this.remoteNickNames.addAll(items);
            notifyItemRangeInserted(previousDataSize, items.size());
        }

        /**
         * Looks up the three row views once per holder, so rebinding a recycled row needs no more
         * lookups.
         */
        public class SingleItemRowHolder extends RecyclerView.ViewHolder {

            TextView tvAccountName;
            TextView tvNumber;
            ImageView ivEditName;

            public SingleItemRowHolder(View view) {
                super(view);
                tvAccountName = view.findViewById(R.id.tvAccountName);
                tvNumber = view.findViewById(R.id.tvNumber);
                ivEditName = view.findViewById(R.id.ivEditName);
            }
        }
    }
}
