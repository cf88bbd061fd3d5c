/*
 * Shows the current account's wireless sensors as a numbered list and lets the user rename each
 * sensor through a dialog. The account id comes from shared preferences. It picks the rows loaded
 * from WirelessSensorNickNamesDA when the view is created and again on every resume, and the inner
 * adapter renders those rows. Saving a name encodes it character by character and places it in one
 * of four fixed-width blocks chosen by the sensor's number. The blocks go out through
 * sendMessageForChangeNickName, and only after that does the name reach storage and the row get
 * redrawn. A row's 1-based position doubles as the sensor number, so the order the DA returns
 * decides which sensor each rename targets.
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
import com.valvirex.app.da.WirelessSensorNickNamesDA;
import com.valvirex.app.statics.Statics;
import com.valvirex.app.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WirelessSensorListFragment extends BaseBackFragment {

    /**
     * Created in onCreateView, which the lifecycle runs before onResume, where this same adapter
     * is handed a fresh list.
     */
    WirelessSensorAdapter adapter;
    /**
     * Points at the list most recently loaded; onResume replaces the reference instead of mutating
     * the old list.
     */
    List<WirelessSensorNickNamesDA> wirelessSensorNickNames;
    /**
     * Obtained from ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * view fields are not used after the view is gone.
     */
    Unbinder unbinder;
    @BindView(R.id.rvDevices)
    RecyclerView rvDevices;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.tvToolbar)
    TextView tvToolbar;

    /**
     * No arguments are stored and the bundle is empty; everything the screen needs is read from
     * preferences and storage when the view is created.
     */
    public static WirelessSensorListFragment newInstance() {
        Bundle args = new Bundle();
        WirelessSensorListFragment fragment = new WirelessSensorListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_list, container, false);
        // Must run before tvToolbar and rvDevices are touched below, because ButterKnife fills
        // those fields here.
        unbinder = ButterKnife.bind(this, view);
        // Falls back to 0 when no account id has been stored, and the rows shown are then whatever
        // the DA returns for id 0.
        int accId = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), Statics.ACCOUNT_ID, 0);
        tvToolbar.setText("لیست سنسور ها");
        // The adapter receives this same list instance, so add() on the adapter also grows this
        // field until onResume replaces it.
        wirelessSensorNickNames = WirelessSensorNickNamesDA.getAllWirelessSensors(accId);
        adapter = new WirelessSensorAdapter(getActivity(), wirelessSensorNickNames);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvDevices.setLayoutManager(linearLayoutManager);
        rvDevices.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onResume() {
        // Reloading on each resume picks up names changed while another screen was in front.
        super.onResume();
        Log.e("ONRESUMEE", "HIIII");
        // Any exception while reading preferences or storage is only printed, and the previous
        // rows stay on screen.
        try {
            int accId = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), Statics.ACCOUNT_ID, 0);

            wirelessSensorNickNames = WirelessSensorNickNamesDA.getAllWirelessSensors(accId);
            // The adapter's private field is reachable because the adapter is an inner class; a
            // full refresh is used because both the row count and the contents may have changed.
            adapter.wirelessSensorNickNames = wirelessSensorNickNames;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-static inner class, so its click handlers can call the fragment's getActivity,
     * getResources and the send helpers directly. It keeps the list reference it is given rather
     * than copying it.
     */
    public class WirelessSensorAdapter extends RecyclerView.Adapter<WirelessSensorAdapter.SingleItemRowHolder> {

        Activity activity;
        private List<WirelessSensorNickNamesDA> wirelessSensorNickNames;
        private Context mContext;

        /**
         * The list is dereferenced for the log call, so a null list fails here rather than at the
         * first bind.
         */
        public WirelessSensorAdapter(Activity activity, List<WirelessSensorNickNamesDA> wirelessSensorNickNames) {
            this.wirelessSensorNickNames = wirelessSensorNickNames;
            this.activity = activity;
            Log.e("TTTTTTT", wirelessSensorNickNames.size() + "");
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_remotes, null);
            return new SingleItemRowHolder(v);
        }

        @Override
        public void onBindViewHolder(SingleItemRowHolder holder, final int position) {

            // A stored nickname that already contains the label word is shown as is. Otherwise the
            // label word, the 1-based number and a dash are put in front, so the item at position
            // 2 with nickname X shows the label word followed by 3-X.
            final WirelessSensorNickNamesDA singleItem = wirelessSensorNickNames.get(position);
            if (singleItem.getNicknameZone().contains("سنسور")) {
                holder.tvAccountName.setText(singleItem.getNicknameZone());
            } else {
                holder.tvAccountName.setText("سنسور " + (position + 1) + "-" + singleItem.getNicknameZone());
            }
            // The number column shows the 1-based position, so the third row shows 3.
            holder.tvNumber.setText((position + 1) + "");

            // A new listener is attached on every bind and captures this bind's position and item,
            // so the rename targets the row as it was bound.
            holder.ivEditName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click inflates a fresh dialog layout, so the text field always starts
                    // from the layout's default rather than the last entry.
                    View dialogView = View.inflate(getActivity(), R.layout.dialog_change_nickname, null);
                    final EditText etNickName = dialogView.findViewById(R.id.etNickName);
                    final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setView(dialogView)
                            .setTitle("تغییر نام")
                            .setPositiveButton("ذخیره", null) //Set to null. We override the onclick
                            .setNegativeButton(getResources().getString(R.string.cancel), null)
                            .create();

                    // getButton only returns the positive button once the dialog is showing, so
                    // the click handler is swapped in here. Replacing the handler also stops the
                    // dialog from closing on its own, which keeps it open when the name is empty.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {

                            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Empty input does nothing: no message is sent, nothing is
                                    // saved and the dialog stays open.
                                    if (!etNickName.getText().toString().equals("")) {
                                        int accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
                                        try {
                                            int group = 0;
                                            int num;
                                            // Splits the 1-based number into groups of four: 1-4
                                            // gives 0, 5-8 gives 1, 9-12 gives 2 and 13-16 gives
                                            // 3. For example, position 5 is number 6 and falls in
                                            // group 1. A number above 16 matches no branch and
                                            // leaves group at 0.
                                            if (position + 1 > 0 && position + 1 <= 4) {
                                                group = 0;
                                            } else if (position + 1 > 4 && position + 1 <= 8) {
                                                group = 1;

                                            } else if (position + 1 > 8 && position + 1 <= 12) {
                                                group = 2;

                                            } else if (position + 1 > 12 && position + 1 <= 16) {
                                                group = 3;

                                            }
                                            num = position + 1;

                                            String msg1 = "", msg2 = "", msg3 = "", msg4 = "";

                                            String str = etNickName.getText().toString();

                                            char[] chars = str.toCharArray();
                                            // Collects the encoded pieces in input order; each
                                            // character adds its table entry or its stringToHex
                                            // result.
                                            StringBuilder hex = new StringBuilder();
                                            String txt = "";
                                            // Characters in the alphabet table use their code; characters missing from it fall back to hex
                                            for (char aChar : chars) {


                                                try {
                                                    // An entry mapped to an empty string adds nothing
                                                    // for that character. A lookup that yields no entry
                                                    // throws on isEmpty, and that exception is what
                                                    // routes the character to the catch below.
                                                    if (!AppCompat.MAP_ALPHABET.get(String.valueOf(aChar)).isEmpty()) {
                                                        txt = AppCompat.MAP_ALPHABET.get(String.valueOf(aChar));
                                                        hex.append(txt);
                                                    }
                                                } catch (Exception e) {

                                                    hex.append(stringToHex(String.valueOf(aChar)));
                                                }

                                            }
                                            String txt2 = hex.toString();

                                            // Upper-casing is applied to the joined result, so
                                            // letters from both the table and the fallback end up
                                            // uppercase.
                                            hex = new StringBuilder(txt2.toUpperCase());

                                            Log.e("CHARRRRR3333", chars + "");
                                            Log.e("CHARRRRR3333", txt + "");
                                            Log.e("CHARRRRR", txt2);
                                            String strhex = hex.toString();

                                            // Four 30-char blocks per group: the sensor's own slot carries the name, the rest are FF
                                            switch (num) {
                                                // The block used within a group is (num - 1) mod 4,
                                                // so number 10 lands in group 2 and takes the second
                                                // block. Numbers above 16 match no case and all four
                                                // blocks stay empty.
                                                case 1:
                                                case 5:
                                                case 9:
                                                case 13:
                                                    // rightPad appends '0' until a block reaches 30
                                                    // characters and leaves longer input unchanged. "FF"
                                                    // becomes FF plus 28 zeros, while a name encoding to
                                                    // 36 characters stays 36 long and makes the payload
                                                    // longer than 120.
                                                    msg1 = StringUtils.rightPad(hex.toString(), 30, '0');
                                                    msg2 = StringUtils.rightPad("FF", 30, '0');
                                                    msg3 = StringUtils.rightPad("FF", 30, '0');
                                                    msg4 = StringUtils.rightPad("FF", 30, '0');


                                                    break;
                                                case 2:

                                                case 6:

                                                case 10:

                                                case 14:
                                                    msg1 = StringUtils.rightPad("FF", 30, '0');
                                                    msg2 = StringUtils.rightPad(hex.toString(), 30, '0');
                                                    msg3 = StringUtils.rightPad("FF", 30, '0');
                                                    msg4 = StringUtils.rightPad("FF", 30, '0');

                                                    break;
                                                case 3:
                                                case 7:
                                                case 11:
                                                case 15:
                                                    msg1 = StringUtils.rightPad("FF", 30, '0');
                                                    msg2 = StringUtils.rightPad("FF", 30, '0');
                                                    msg3 = StringUtils.rightPad(hex.toString(), 30, '0');
                                                    msg4 = StringUtils.rightPad("FF", 30, '0');

                                                    break;
                                                case 4:
                                                case 8:
                                                case 12:
                                                case 16:
                                                    msg1 = StringUtils.rightPad("FF", 30, '0');
                                                    msg2 = StringUtils.rightPad("FF", 30, '0');
                                                    msg3 = StringUtils.rightPad("FF", 30, '0');
                                                    msg4 = StringUtils.rightPad(hex.toString(), 30, '0');

                                                    break;


                                            }

                                            Log.e("HHHHHHH", stringToHex(strhex) + "");
                                            Log.e("HHHHHHHddedd", strhex + "");

                                            Log.e("HHHHHHH11111", msg1 + "");
                                            Log.e("HHHHHHH2222", msg2 + "");
                                            Log.e("HHHHHHH3333", msg3 + "");
                                            Log.e("HHHHHHH4444", msg4 + "");
                                            // Passes, in order, a title string, isPasswordSaved(),
                                            // the account's stored password, the literal W, the
                                            // group as decimal text, false, and the four blocks
                                            // joined. The joined blocks come to 120 characters
                                            // when the encoded name fits in 30.
                                            sendMessageForChangeNickName("تغییر نام مستعار", isPasswordSaved(), AccountDA.getPasswordById(accId), "W", "" + group, false, msg1 + msg2 + msg3 + msg4);

                                            // Reached only when sending did not throw. It stores
                                            // the typed text rather than its encoding, keyed by
                                            // the 1-based number and the account.
                                            WirelessSensorNickNamesDA.updateNickName(etNickName.getText().toString(), (position + 1), accId);
                                            // The dialog does not resume this fragment, so the row
                                            // is redrawn here.
                                            singleItem.setNicknameZone(etNickName.getText().toString());
                                            notifyItemChanged(position);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // Any failure in encoding, sending or storing ends
                                            // here, so nothing after the failing step runs.
                                            Toast.makeText(getActivity(), "تغییر نام انجام نشد", Toast.LENGTH_SHORT).show();
                                        }
                                        // The dialog closes even when encoding or sending throws,
                                        // because the catch above only reports it.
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
            // The row count follows whatever list was handed in last, either by the constructor or
            // by onResume.
            return wirelessSensorNickNames.size();
        }

        /**
         * Appends to the shared list and announces only the new range; for example, 4 existing
         * rows plus 3 items gives notifyItemRangeInserted(4, 3).
         */
        public void add(ArrayList<WirelessSensorNickNamesDA> items) {
            int previousDataSize = wirelessSensorNickNames.size();
            wirelessSensorNickNames.addAll(items);
            notifyItemRangeInserted(previousDataSize, items.size());
        }

        /**
         * Looks up the three row views once per inflated row, so later binds reuse them without
         * searching the layout again.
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
