/*
 * Lists the member's login devices and lets the rows that are still logged in be removed. Most
 * fields are decrypted with MemberCodeEncryptorDecryptorLogin before display. A delete tap opens a
 * confirmation dialog, and "yes" posts a JSON body through Retrofit. On success the adapter shows
 * the server message, rebinds, and calls back to the host through LoginDeviceListInterface. The
 * adapter never removes items from the list, so a removed device leaves the screen only if the
 * host changes the list. The version text is this app's own version, read once in the constructor
 * and shown on every row.
 */
package com.welnonor.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonor.EncryptionDecryption.MemberCodeEncryptorDecryptorLogin;
import com.welnonor.R;
import com.welnonor.interfaces.APIInterface;
import com.welnonor.model.LoginDeviceModel;
import com.welnonor.model.pojo.LogindevicesPojo;
import com.welnonor.util.ApiClient;
import com.welnonor.util.Constants;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginDevicesAdapter extends RecyclerView.Adapter<LoginDevicesAdapter.ViewHolder> {


    Context mContext;

    List<LogindevicesPojo> notificationModelList;
    private APIInterface apiInterface;

    String MemberId;
    /**
     * Stays empty if the package lookup below fails, so the version field is then blank on every
     * row.
     */
    String currentVersion = "";

    String deviceUID, memberDeviceUniqueId;

    LoginDeviceListInterface loginDeviceListInterface;

    public LoginDevicesAdapter(List<LogindevicesPojo> notificationModelList, Context mContext, String memberUniqueId, String deviceUID, LoginDeviceListInterface loginDeviceListInterface) {

        this.notificationModelList = notificationModelList;
        this.mContext = mContext;
        this.MemberId = memberUniqueId;
        this.deviceUID = deviceUID;
        this.loginDeviceListInterface = loginDeviceListInterface;

        try {
            // Reads the installed version of this app, not of the listed device. The lookup
            // happens once here rather than on each bind.
            PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            currentVersion = pInfo.versionName;
            System.out.println("==== currentVersion : " + currentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public LoginDevicesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_logindevices_adapter, parent, false);
        return new LoginDevicesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LoginDevicesAdapter.ViewHolder holder, int position) {
        final LogindevicesPojo notificationModels = notificationModelList.get(position);


        // The serial number is the decrypted device UID. The login date is the only text field
        // shown without decryption.
        holder.txt_view_serial_no.setText(MemberCodeEncryptorDecryptorLogin.decrypt(notificationModels.getDeviceUID(), mContext));
        holder.txt_view_device_version.setText(currentVersion);
        holder.txt_view_device_name.setText(MemberCodeEncryptorDecryptorLogin.decrypt(notificationModels.getDeviceName(), mContext));
        holder.txt_view_device_type_name.setText(MemberCodeEncryptorDecryptorLogin.decrypt(notificationModels.getDeviceType(), mContext));
        holder.txt_view_device_login_date.setText(notificationModels.getLoginDate());
        // This is the listed device's OS version, decrypted, and is separate from the app version
        // field above.
        holder.txt_view_devicee_version.setText(MemberCodeEncryptorDecryptorLogin.decrypt(notificationModels.getDeviceOSVersion(), mContext));
        holder.txt_view_device_model.setText(MemberCodeEncryptorDecryptorLogin.decrypt(notificationModels.getDeviceModel(), mContext));

        holder.txt_view_devicee_country.setText(MemberCodeEncryptorDecryptorLogin.decrypt(notificationModels.getLocation(),mContext));
        holder.txt_view_devicee_ipaddress.setText(MemberCodeEncryptorDecryptorLogin.decrypt(notificationModels.getIpAddress(),mContext));


        if (notificationModels.getLoginStatus() == 0) {

            holder.img_view_online_user.setVisibility(View.INVISIBLE);
        }


        // A status of 0 tints the card and hides both the online marker and the delete icon, so
        // only rows with any other status can be deleted. The else branch makes both icons visible
        // again for recycled rows.
        if (notificationModels.getLoginStatus() == 0) {

            holder.card_noti.setCardBackgroundColor(Color.parseColor("#CCE7F0"));
            holder.img_view_online_user.setVisibility(View.INVISIBLE);
            holder.img_login_devices_dlt.setVisibility(View.INVISIBLE);
        } else {
            holder.img_view_online_user.setVisibility(View.VISIBLE);
            holder.img_login_devices_dlt.setVisibility(View.VISIBLE);
        }

        holder.img_login_devices_dlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids passed on are the raw values from the model, not the decrypted text
                // shown in the row.
                showConfirmationAlertDialog("delete", notificationModels.getMemberDeviceUniqueId(), notificationModels.getDeviceUID(), holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationModelList.size();
    }

    /**
     * Builds a custom confirm dialog. Only "yes" starts the removal, and it dismisses the dialog
     * before sending the request. The first and last parameters are not read.
     */
    private void showConfirmationAlertDialog(String delete, String memberDeviceUniqueId, String deviceUID, ViewHolder holder) {
        final AlertDialog alertdialog = new AlertDialog.Builder(mContext).create();

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        final View alertlayout = inflater.inflate(R.layout.confirmationalertdialogfordelete, null);
        Button yes = alertlayout.findViewById(R.id.yes);
        Button no = alertlayout.findViewById(R.id.no);
        TextView alert_text = alertlayout.findViewById(R.id.alert_text);
        alert_text.setText("Are you sure you want to delete ?");

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertdialog.dismiss();

                RemoveLoginDevices(memberDeviceUniqueId, deviceUID);


            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertdialog.dismiss();
            }
        });


        alertdialog.setView(alertlayout);
        // Back presses and outside touches do not close the dialog, so it closes only through
        // "yes" or "no".
        alertdialog.setCancelable(false);

        alertdialog.show();
    }



    /**
     * The deviceUID parameter shadows the field of the same name, so the request uses the tapped
     * row's value. memberUniqueId comes from the constructor. A new API instance is created on
     * each call.
     */
    private void RemoveLoginDevices(String memberDeviceUniqueId, String deviceUID) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberUniqueId", MemberId);
            jsonObject.put("deviceUID", deviceUID);
            jsonObject.put("memberDeviceUniqueId", memberDeviceUniqueId);

            apiInterface = ApiClient.getClient().create(APIInterface.class);
            apiInterface.removeLoginDevices(jsonObject.toString()).enqueue(new Callback<LoginDeviceModel>() {
                @Override
                public void onResponse(Call<LoginDeviceModel> call, Response<LoginDeviceModel> response) {
                    // A missing body, as on an error HTTP status, gets the generic retry message
                    // instead of the server's message.
                    if (response.body() != null) {
                        LoginDeviceModel otpResult = response.body();
                        // Status is compared without regard to case. On any other status the
                        // server's message is shown and the host is not called back.
                        if (otpResult.getStatus().equalsIgnoreCase(Constants.success)) {
                            Toast.makeText(mContext, "" + otpResult.getMessage(), Toast.LENGTH_SHORT).show();
                            // The list itself is unchanged here, so this only rebinds the existing
                            // rows.
                            notifyDataSetChanged();

                            // The host receives the fixed tag "setDefault" and the raw device UID
                            // of the removed entry.
                            loginDeviceListInterface.onSetDefaultClick("setDefault", deviceUID);
                        } else {
                            Toast.makeText(mContext, "" + otpResult.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "" + mContext.getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<LoginDeviceModel> call, Throwable t) {
                    Toast.makeText(mContext, "" + mContext.getString(R.string.please_try_after_sometime), Toast.LENGTH_SHORT).show();
                }
            });


        } catch (Exception ex) {
            // A JSON build failure is only logged, no request is sent, and the user sees no
            // message.
            Log.e("Error", "" + ex.toString());
        }
    }

    /**
     * Called only after the server reports success for a removal.
     */
    public interface LoginDeviceListInterface {
        void onSetDefaultClick(String setDefault, String deviceUID);
    }

    /**
     * Holds the row views, found once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_view_serial_no, txt_view_device_model, txt_view_device_name, txt_view_device_type_name, txt_view_devicee_version, txt_view_device_login_date, txt_view_device_version;
        ImageView img_login_devices_dlt;
        ImageView img_view_online_user;
        TextView txt_view_devicee_ipaddress;
        TextView txt_view_devicee_country;

        CardView card_noti;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_view_serial_no = itemView.findViewById(R.id.txt_view_serial_no);
            txt_view_device_version = itemView.findViewById(R.id.txt_view_device_version);
            txt_view_device_name = itemView.findViewById(R.id.txt_view_device_name);
            txt_view_device_login_date = itemView.findViewById(R.id.txt_view_device_login_date);
            txt_view_devicee_version = itemView.findViewById(R.id.txt_view_devicee_version);
            txt_view_device_type_name = itemView.findViewById(R.id.txt_view_device_type_name);
            txt_view_device_model = itemView.findViewById(R.id.txt_view_device_model);
            img_login_devices_dlt = itemView.findViewById(R.id.img_login_devices_dlt);
            img_view_online_user = itemView.findViewById(R.id.img_view_online_user);
            txt_view_devicee_ipaddress = itemView.findViewById(R.id.txt_view_devicee_ipaddress);
            txt_view_devicee_country = itemView.findViewById(R.id.txt_view_devicee_country);

            card_noti = itemView.findViewById(R.id.card_noti);


        }
    }
}
