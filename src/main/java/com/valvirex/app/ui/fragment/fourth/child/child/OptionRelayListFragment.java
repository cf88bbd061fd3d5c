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
import com.valvirex.app.da.OptionRelayNickNamesDA;
import com.valvirex.app.statics.Statics;
import com.valvirex.app.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Screen listing the account's option relays, with a dialog per row to rename one. Row N
 * (one-based) is sent as slot N of a four-slot group.
 */
public class OptionRelayListFragment extends BaseBackFragment {

    @BindView(R.id.tvToolbar)
    TextView tvToolbar;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;

    @BindView(R.id.rvDevices)
    RecyclerView rvDevices;

    Unbinder unbinder;

    OptionRelayAdapter adapter;
    List<OptionRelayNickNamesDA> optionRelayNickNames;

    public static OptionRelayListFragment newInstance() {
        Bundle args = new Bundle();

        OptionRelayListFragment fragment = new OptionRelayListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Falls back to account id 0 when no account id is stored in preferences.
        int accId = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), Statics.ACCOUNT_ID, 0);

        tvToolbar.setText("لیست خروجی ها");

        // This list becomes the adapter's backing list. onResume replaces it with a fresh query.
        optionRelayNickNames = OptionRelayNickNamesDA.getAllOptionRelays(accId);

        adapter = new OptionRelayAdapter(getActivity(), optionRelayNickNames);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvDevices.setLayoutManager(linearLayoutManager);
        rvDevices.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, so bound views must not be touched after this.
        unbinder.unbind();
    }

    /**
     * Reloads from the database each time the screen resumes, so renames saved elsewhere show up.
     * Any failure is only logged and leaves the old list on screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("ONRESUMEE", "HIIII");
        try {
            int accId = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), Statics.ACCOUNT_ID, 0);
            optionRelayNickNames = OptionRelayNickNamesDA.getAllOptionRelays(accId);
            // The adapter gets the new list object rather than a merged one. Items added earlier
            // through add() on the old list are dropped here.
            adapter.optionRelayNickNames = optionRelayNickNames;
            adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter whose row index plus one is the relay number used in both the label and the rename
     * message.
     */
    public class OptionRelayAdapter extends RecyclerView.Adapter<OptionRelayAdapter.SingleItemRowHolder> {

        private Context mContext;
        private List<OptionRelayNickNamesDA> optionRelayNickNames;
        Activity activity;

        public OptionRelayAdapter(Activity activity, List<OptionRelayNickNamesDA> optionRelayNickNames) {
            this.optionRelayNickNames = optionRelayNickNames;
            this.activity = activity;
            // Fails with a NullPointerException when the query returned null.
            Log.e("TTTTTTT", optionRelayNickNames.size() + "");
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated without a parent, so the row's root layout params are not applied from the
            // RecyclerView.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_remotes, null);
            return new SingleItemRowHolder(v);
        }

        @Override
        public void onBindViewHolder(SingleItemRowHolder holder, final int position) {

            final OptionRelayNickNamesDA singleItem = optionRelayNickNames.get(position);

            // A nickname that already contains the prefix word is shown unchanged. Any other
            // nickname is shown as prefix, number, dash, nickname, for example number 3 with
            // nickname "x" gives "<prefix> 3-x".
            if (!singleItem.getNicknameOptionRelay().contains("خروجی")) {
                holder.tvAccountName.setText("خروجی " + (position + 1) + "-" + singleItem.getNicknameOptionRelay());
            } else {
                holder.tvAccountName.setText(singleItem.getNicknameOptionRelay());
            }

            holder.tvNumber.setText((position + 1) + "");

            holder.ivEditName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View dialogView = View.inflate(getActivity(), R.layout.dialog_change_nickname, null);
                    final EditText etNickName = dialogView.findViewById(R.id.etNickName);

                    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(dialogView).setTitle("تغییر نام")
                            .setPositiveButton("ذخیره", null) //Set to null. We override the onclick
                            .setNegativeButton(getResources().getString(R.string.cancel), null)
                            .create();

                    // The positive button is rewired after the dialog is shown because the
                    // builder's own handler always dismisses the dialog. Here an empty name leaves
                    // the dialog open.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Empty input does nothing: no message is sent, nothing is
                                    // saved and the dialog is not dismissed.
                                    if (!etNickName.getText().toString().equals("")) {
                                        int accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
                                        try {

                                            // Maps relay number to group in runs of four: 1-4 is
                                            // group 0, 5-8 is group 1, 9-12 is group 2 and 13-16
                                            // is group 3. Numbers above 16 keep group 0.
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
                                            String blockStr1 = "", blockStr2 = "", blockStr3 = "", blockStr4 = "";
                                            String str = etNickName.getText().toString();

                                            // Encode each character via MAP_ALPHABET; unmapped characters fall back to hex
                                            char[] chars = str.toCharArray();
                                            StringBuilder hex = new StringBuilder();
                                            String txt = "";
                                            for (char aChar : chars) {

                                                try {
                                                    // A character missing from the map makes get()
                                                    // return null, so isEmpty() throws and the catch
                                                    // falls back to stringToHex. A character mapped to
                                                    // an empty string adds nothing.
                                                    if (!AppCompat.MAP_ALPHABET.get(String.valueOf(aChar)).isEmpty()) {
                                                        txt = AppCompat.MAP_ALPHABET.get(String.valueOf(aChar));
                                                        hex.append(txt);
                                                    }

                                                } catch (Exception e) {
                                                    hex.append(stringToHex(String.valueOf(aChar)));
                                                }
                                            }
                                            // Upper-cased so map output and fallback output share
                                            // one letter case.
                                            String strhex = hex.toString().toUpperCase();
                                            Log.e("CHARRRRR3333", "" + chars);
                                            Log.e("CHARRRRR3333", "" + txt);
                                            Log.e("CHARRRRR", strhex);

                                            // The encoded name goes into the block matching its slot within the group of four
                                            if (pos == 1 || pos == 5 || pos == 9 || pos == 13) {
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
                                            Log.e("HHHHHHH", "" + stringToHex(hex.toString()));
                                            Log.e("HHHHHHHddedd", "" + strhex);
                                            Log.e("HHHHHHH11111", "" + blockStr1);
                                            Log.e("HHHHHHH2222", "" + blockStr2);
                                            Log.e("HHHHHHH3333", "" + blockStr3);
                                            Log.e("HHHHHHH4444", "" + blockStr4);

                                            // "O" is the type code passed for option relays. The
                                            // message is sent before the local save, so if the
                                            // send throws, the nickname is not stored.
                                            sendMessageForChangeNickName("تغییر نام مستعار", isPasswordSaved(), AccountDA.getPasswordById(accId), "O",
                                                    group + "", false, (blockStr1 + blockStr2 + blockStr3 + blockStr4));

                                            // The raw typed text is stored, not the encoded form,
                                            // keyed by relay number and account.
                                            OptionRelayNickNamesDA.updateNickName(etNickName.getText().toString(), position + 1, accId);
                                            // The dialog does not resume this fragment, so the row
                                            // is redrawn here.
                                            singleItem.setNicknameOptionRelay(etNickName.getText().toString());
                                            notifyItemChanged(position);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(getActivity(), "تغییر نام انجام نشد", Toast.LENGTH_SHORT).show();
                                        }
                                        // Runs even when encoding, sending or saving threw, so a
                                        // failed rename still closes the dialog.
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
            return optionRelayNickNames.size();
        }

        /**
         * Appends to the current backing list. The range starts at the old size, so 5 existing
         * plus 3 new notifies positions 5 to 7.
         */
        public void add(ArrayList<OptionRelayNickNamesDA> items) {
            int previousDataSize = this.optionRelayNickNames.size();
            this.optionRelayNickNames.addAll(items);
            notifyItemRangeInserted(previousDataSize, items.size());
        }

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
