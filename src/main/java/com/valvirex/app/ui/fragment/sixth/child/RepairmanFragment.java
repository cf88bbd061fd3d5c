/*
 * Shows the technician name and phone stored for the current account, and lets the user edit them
 * in a dialog. The accId field is read from shared preferences under Statics.ACCOUNT_ID, falling
 * back to 0 when the key is absent. That read happens in onSupportVisible, in onResume and after
 * each save, and every RepairManDA read and write uses the value. Each refresh puts the
 * RepairManDA lookups into tvName and tvTel, or "----" when a lookup returns an empty string.
 * ButterKnife binds the views in onCreateView and unbind clears them in onDestroyView, so label
 * updates only work between those two calls.
 */
package com.valvirex.app.ui.fragment.sixth.child;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.valvirex.app.R;
import com.valvirex.app.base.BaseMainFragment;
import com.valvirex.app.da.RepairManDA;
import com.valvirex.app.statics.Statics;
import com.valvirex.app.util.SharedPreferenceHelper;

public class RepairmanFragment extends BaseMainFragment {

    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.tvToolbar)
    TextView tvToolbar;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTel)
    TextView tvTel;
    /**
     * Account id used by every RepairManDA call here; it stays 0 until the first preference read,
     * and is also 0 when no id is stored.
     */
    int accId;
    public RepairmanFragment(){

    }
    public static RepairmanFragment newInstance() {
        Bundle args = new Bundle();
        RepairmanFragment fragment = new RepairmanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_repairman, container, false);
        // Must run before tvToolbar is touched, because the @BindView fields stay null until this
        // binds them.
        unbinder = ButterKnife.bind(this, view);

        tvToolbar.setText("تکنسین");
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog view is inflated on every tap, so no EditText carries over from an
                // earlier dialog.
                final View dialogView = View.inflate(getActivity(), R.layout.dialog_repairman, null);
                final EditText etNickName = dialogView.findViewById(R.id.etNickName);
                final EditText etMobile = dialogView.findViewById(R.id.etMobile);

                // The positive button gets no listener here and receives its real one in onShow.
                // That replaces the default auto-dismiss, which is why the handler calls dismiss
                // itself.
                final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setView(dialogView)
                        .setTitle("مشخصات تکنسین")
                        .setPositiveButton("ذخیره", null)
                        .setNegativeButton(getResources().getString(R.string.cancel), null)
                        .create();
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface dialog) {
                        // The button is fetched inside onShow because the dialog's buttons are
                        // only available once it is shown.
                        Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                        b.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                try {
                                    // Saves under whatever accId holds right now. If neither
                                    // onSupportVisible nor onResume has run yet, that is 0. Any
                                    // failure is shown in a toast, and the dialog still closes.
                                    RepairManDA.updateRepairManInfo(etNickName.getText().toString(), etMobile.getText().toString(), accId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), "ذخیره اطلاعات انجام نشد", Toast.LENGTH_SHORT).show();
                                }
                                // Runs whether or not the save threw, so a failed save still
                                // closes the dialog.
                                dialog.dismiss();


                                // After the save, this repeats the onSupportVisible refresh so the
                                // labels show what RepairManDA now returns for the account.
                                try {
                                    accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
                                    // Only this getContext() read survives, since it overwrites
                                    // the value just read through getActivity().
                                    accId = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), Statics.ACCOUNT_ID, 0);
                                    Log.e("KKKKKK", accId+"");
                                    Log.e("KKKKKK33333", RepairManDA.getRepairManTelStr(accId)+"");
                                    Log.e("KKKKKK22222", RepairManDA.getRepairManNameStr(accId)+"");
                                    try {
                                        // If the lookup returns null, equals throws a
                                        // NullPointerException; the catch swallows it and the
                                        // label keeps its old text. An empty name gives "----".
                                        if (!RepairManDA.getRepairManNameStr(accId).equals("")) {
                                            tvName.setText(RepairManDA.getRepairManNameStr(accId));
                                        } else {
                                            tvName.setText("----");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        if (!RepairManDA.getRepairManTelStr(accId).equals("")) {
                                            tvTel.setText(RepairManDA.getRepairManTelStr(accId));
                                        } else {
                                            tvTel.setText("----");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                             catch (Exception e) {
                                // Catches failures from the preference read or the logging
                                // lookups, which the inner try blocks do not cover.
                                Log.e("ERROR",e+"");
                            }

                        }
                        });
                    }
                });

                dialog.show();




            }
        });


        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so no code may touch tvName or tvTel after this.
        unbinder.unbind();
    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
        accId = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), Statics.ACCOUNT_ID, 0);
        Log.e("KKKKKK", accId+"");
        // These log lookups sit outside any try, so an exception from RepairManDA here leaves
        // onSupportVisible before the labels are set.
        Log.e("KKKKKK33333", RepairManDA.getRepairManTelStr(accId)+"");
        Log.e("KKKKKK22222", RepairManDA.getRepairManNameStr(accId)+"");
        try {
            if (!RepairManDA.getRepairManNameStr(accId).equals("")) {
                tvName.setText(RepairManDA.getRepairManNameStr(accId));
            } else {
                tvName.setText("----");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!RepairManDA.getRepairManTelStr(accId).equals("")) {
                tvTel.setText(RepairManDA.getRepairManTelStr(accId));
            } else {
                tvTel.setText("----");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        // Adds nothing beyond the superclass behaviour.
        super.onStart();

    }
    @Override
    public void onResume() {
        super.onResume();

        accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
        accId = SharedPreferenceHelper.getSharedPreferenceInt(getContext(), Statics.ACCOUNT_ID, 0);
        Log.e("KKKKKK", accId+"");
        Log.e("KKKKKK33333", RepairManDA.getRepairManTelStr(accId)+"");
        Log.e("KKKKKK22222", RepairManDA.getRepairManNameStr(accId)+"");
        try {
            if (!RepairManDA.getRepairManNameStr(accId).equals("")) {
                tvName.setText(RepairManDA.getRepairManNameStr(accId));
            } else {
                tvName.setText("----");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!RepairManDA.getRepairManTelStr(accId).equals("")) {
                tvTel.setText(RepairManDA.getRepairManTelStr(accId));
            } else {
                tvTel.setText("----");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
