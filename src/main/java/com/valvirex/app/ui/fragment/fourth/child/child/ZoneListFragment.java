/*
 * Lists the current account's zones and lets the user rename a zone through a dialog. The account
 * id from shared preferences selects the rows loaded from ZoneSettingNickNamesDA when the view is
 * created and on each resume, and the inner adapter renders them. A rename is encoded per
 * character and placed into one of five 30-character blocks by the zone's 1-based number. It is
 * sent with the type letter Z and group 0, then written to storage, and the row is redrawn. The
 * list order from the DA therefore fixes which zone each row renames.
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
import com.valvirex.app.da.ZoneSettingNickNamesDA;
import com.valvirex.app.statics.Statics;
import com.valvirex.app.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ZoneListFragment extends BaseBackFragment {

    /**
     * Built in onCreateView and reused by onResume, which only swaps in a new list and refreshes
     * it.
     */
    ZoneAdapter adapter;
    List<ZoneSettingNickNamesDA> zoneNickNames;
    /**
     * Released in onDestroyView so the ButterKnife-bound fields stop referring to the destroyed
     * view.
     */
    Unbinder unbinder;
    @BindView(R.id.rvDevices)
    RecyclerView rvDevices;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.tvToolbar)
    TextView tvToolbar;

    /**
     * The bundle stays empty, because the zone rows come from storage for the stored account, not
     * from arguments.
     */
    public static ZoneListFragment newInstance() {
        Bundle args = new Bundle();
        ZoneListFragment fragment = new ZoneListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_list, container, false);
        // Binding has to come first, since the toolbar text and recycler setup below use the
        // fields it fills.
        unbinder = ButterKnife.bind(this, view);
        // Reads 0 when no account id is stored, and the zone rows then come from whatever the DA
        // holds for id 0.
        int accId = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), Statics.ACCOUNT_ID, 0);
        tvToolbar.setText("لیست زون ها");

        // The adapter shares this list instance, so its add() method grows the same list.
        zoneNickNames = ZoneSettingNickNamesDA.getAllZones(accId);
        adapter = new ZoneAdapter(getActivity(), zoneNickNames);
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
        // Runs after onCreateView, so the adapter exists by now, and the rows are reloaded in case
        // names changed elsewhere.
        super.onResume();
        Log.e("ONRESUMEE", "HIIII");
        // Failures are only printed, leaving the previously loaded zones displayed.
        try {
            int accId = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), Statics.ACCOUNT_ID, 0);

            zoneNickNames = ZoneSettingNickNamesDA.getAllZones(accId);
            // Replacing the adapter's list and calling notifyDataSetChanged redraws every row,
            // covering changes in both count and content.
            adapter.zoneNickNames = zoneNickNames;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Being an inner class gives the click handlers direct access to the fragment's getActivity,
     * getResources and sending helpers. The list is held by reference, not copied.
     */
    public class ZoneAdapter extends RecyclerView.Adapter<ZoneAdapter.SingleItemRowHolder> {

        Activity activity;
        private List<ZoneSettingNickNamesDA> zoneNickNames;
        private Context mContext;

        /**
         * Logging the size dereferences the list, so passing null fails in the constructor.
         */
        public ZoneAdapter(Activity activity, List<ZoneSettingNickNamesDA> zoneNickNames) {
            this.zoneNickNames = zoneNickNames;
            this.activity = activity;
            Log.e("TTTTTTT", zoneNickNames.size() + "");
        }

        @Override
        public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_remotes, null);
            return new SingleItemRowHolder(v);
        }

        @Override
        public void onBindViewHolder(SingleItemRowHolder holder, final int position) {

            // A nickname that already contains the label word is shown unchanged. Any other
            // nickname gets the label word, the 1-based number and a dash in front, so position 0
            // with nickname Y reads as the label word followed by 1-Y.
            final ZoneSettingNickNamesDA singleItem = zoneNickNames.get(position);
            if (singleItem.getNickNameZone().contains("زون")) {
                holder.tvAccountName.setText(singleItem.getNickNameZone());
            } else {
                holder.tvAccountName.setText("زون " + (position + 1) + "-" + singleItem.getNickNameZone());
            }
            // Shows position + 1, so numbering follows list order rather than anything stored in
            // the item.
            holder.tvNumber.setText((position + 1) + "");

            // Each bind attaches a listener that captures this row's position and item for the
            // rename below.
            holder.ivEditName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View dialogView = View.inflate(getActivity(), R.layout.dialog_change_nickname, null);
                    final EditText etNickName = dialogView.findViewById(R.id.etNickName);
                    final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setView(dialogView)
                            .setTitle("تغییر نام")
                            .setPositiveButton("ذخیره", null) //Set to null. We override the onclick
                            .setNegativeButton(getResources().getString(R.string.cancel), null)
                            .create();

                    // The positive button only exists after the dialog is shown, so its handler is
                    // replaced here. That replacement is also why an empty name leaves the dialog
                    // open instead of closing it.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {

                            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // With an empty name the click is ignored entirely: nothing is
                                    // sent, stored or dismissed.
                                    if (!etNickName.getText().toString().equals("")) {
                                        int accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
                                        try {

                                            // Zones are not split into groups: this stays 0 and is
                                            // always sent as "0".
                                            int group = 0;
                                            int num;


                                            // The zone number is the row position plus one, and it
                                            // both picks the block and keys the stored name.
                                            num = position + 1;

                                            String msg1 = "", msg2 = "", msg3 = "", msg4 = "", msg5 = "";


                                            String str = etNickName.getText().toString();

                                            char[] chars = str.toCharArray();
                                            StringBuilder hex = new StringBuilder();
                                            // Holds the last table entry used; it only feeds the
                                            // log below.
                                            String txt = "";
                                            // Characters in the alphabet table use their code; characters missing from it fall back to hex
                                            for (char aChar : chars) {


                                                try {
                                                    // An empty table entry contributes nothing. A
                                                    // character with no entry throws on isEmpty, which
                                                    // sends it to the stringToHex fallback in the catch.
                                                    if (!AppCompat.MAP_ALPHABET.get(String.valueOf(aChar)).isEmpty()) {
                                                        txt = AppCompat.MAP_ALPHABET.get(String.valueOf(aChar));
                                                        hex.append(txt);
                                                    }
                                                } catch (Exception e) {

                                                    hex.append(stringToHex(String.valueOf(aChar)));
                                                }

                                            }
                                            String txt2 = hex.toString();

                                            // The whole encoded name is upper-cased after joining,
                                            // whichever path produced each piece.
                                            hex = new StringBuilder(txt2.toUpperCase());

                                            Log.e("CHARRRRR3333", chars + "");
                                            Log.e("CHARRRRR3333", txt + "");
                                            Log.e("CHARRRRR", txt2);
                                            String strhex = hex.toString();

                                            // Five 30-char blocks: the zone's own slot carries the name, the rest are FF
                                            if (num == 1) {
                                                // Only numbers 1 to 5 are handled. For example, zone
                                                // 3 with a name encoding to 8 characters sends two
                                                // FF blocks, then the 8 characters plus 22 zeros,
                                                // then two more FF blocks, 150 characters in all.
                                                // From the sixth zone on, every block stays empty
                                                // and the payload is an empty string.
                                                msg1 = StringUtils.rightPad(hex.toString(), 30, '0');
                                                msg2 = StringUtils.rightPad("FF", 30, '0');
                                                msg3 = StringUtils.rightPad("FF", 30, '0');
                                                msg4 = StringUtils.rightPad("FF", 30, '0');
                                                msg5 = StringUtils.rightPad("FF", 30, '0');
                                            } else if (num == 2) {
                                                msg1 = StringUtils.rightPad("FF", 30, '0');
                                                msg2 = StringUtils.rightPad(hex.toString(), 30, '0');
                                                msg3 = StringUtils.rightPad("FF", 30, '0');
                                                msg4 = StringUtils.rightPad("FF", 30, '0');
                                                msg5 = StringUtils.rightPad("FF", 30, '0');

                                            } else if (num == 3) {
                                                msg1 = StringUtils.rightPad("FF", 30, '0');
                                                msg2 = StringUtils.rightPad("FF", 30, '0');
                                                msg3 = StringUtils.rightPad(hex.toString(), 30, '0');
                                                msg4 = StringUtils.rightPad("FF", 30, '0');
                                                msg5 = StringUtils.rightPad("FF", 30, '0');

                                            } else if (num == 4) {
                                                msg1 = StringUtils.rightPad("FF", 30, '0');
                                                msg2 = StringUtils.rightPad("FF", 30, '0');
                                                msg3 = StringUtils.rightPad("FF", 30, '0');
                                                msg4 = StringUtils.rightPad(hex.toString(), 30, '0');
                                                msg5 = StringUtils.rightPad("FF", 30, '0');

                                            } else if (num == 5) {
                                                msg1 = StringUtils.rightPad("FF", 30, '0');
                                                msg2 = StringUtils.rightPad("FF", 30, '0');
                                                msg3 = StringUtils.rightPad("FF", 30, '0');
                                                msg4 = StringUtils.rightPad("FF", 30, '0');
                                                msg5 = StringUtils.rightPad(hex.toString(), 30, '0');

                                            }


                                            Log.e("HHHHHHH", stringToHex(etNickName.getText().toString()) + "");
                                            Log.e("HHHHHHH", strhex + "");

                                            Log.e("HHHHHHH11111", msg1 + "");
                                            Log.e("HHHHHHH2222", msg2 + "");
                                            Log.e("HHHHHHH3333", msg3 + "");
                                            Log.e("HHHHHHH4444", msg4 + "");
                                            // Sends, in order, a title string, isPasswordSaved(),
                                            // the stored password for the account, the literal Z,
                                            // the group text "0", false, and all five blocks
                                            // joined.
                                            sendMessageForChangeNickName("تغییر نام مستعار", isPasswordSaved(), AccountDA.getPasswordById(accId), "Z", group + "", false, msg1 + msg2 + msg3 + msg4 + msg5);

                                            // Skipped if sending threw. Otherwise it stores the
                                            // plain typed name, not its encoding, under the
                                            // 1-based zone number and account.
                                            ZoneSettingNickNamesDA.updateNickName(etNickName.getText().toString(), (position + 1), accId);
                                            // The dialog does not resume this fragment, so the row
                                            // is redrawn here.
                                            singleItem.setNickNameZone(etNickName.getText().toString());
                                            notifyItemChanged(position);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // A short toast is the only sign of failure, and the
                                            // stored name and the row are left as they were.
                                            Toast.makeText(getActivity(), "تغییر نام انجام نشد", Toast.LENGTH_SHORT).show();
                                        }
                                        // The dialog is dismissed after any exception too, because
                                        // the catch only reports it.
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
            // Counts whichever list was set last, by the constructor or by onResume.
            return zoneNickNames.size();
        }

        /**
         * Adds items after the current rows and notifies just that range; 5 rows plus 2 items
         * gives notifyItemRangeInserted(5, 2).
         */
        public void add(ArrayList<ZoneSettingNickNamesDA> items) {
            int previousDataSize = zoneNickNames.size();
            zoneNickNames.addAll(items);
            notifyItemRangeInserted(previousDataSize, items.size());
        }

        /**
         * Caches the name, number and edit views found once in each inflated row.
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
