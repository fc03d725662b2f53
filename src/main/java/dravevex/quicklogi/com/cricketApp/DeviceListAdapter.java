/*
 * Shows scanned Bluetooth devices in a RecyclerView, one row per DeviceScanListClass entry, giving
 * a name and the device address. The adapter keeps the caller's list by reference and reads it on
 * every bind and count, so the caller must notify the adapter after changing that list.
 */
package dravevex.quicklogi.com.cricketApp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {
    List<DeviceScanListClass> dvsl;
    Context context;


    public DeviceListAdapter(List<DeviceScanListClass> dvsl, Context context) {
        this.dvsl = dvsl;
        this.context = context;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        LayoutInflater inflater=LayoutInflater.from(parent.getContext());
        // Passing the parent with attach false applies the parent's layout params, while
        // RecyclerView attaches the row itself.
        View v= inflater.inflate(R.layout.device_list_design,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // deviceName must be non-null, because the equals check below throws on null. An empty
        // string selects the name reported by the Bluetooth device instead.
        DeviceScanListClass dslc= dvsl.get(position);

        // Fall back to the Bluetooth name when no display name was given
        if(dslc.getDeviceName().equals(""))
        {
            holder.tv_device_name.setText(dslc.getBluetoothDevice().getName());
        }
        else
        {
            holder.tv_device_name.setText(dslc.getDeviceName());
        }
        // The address comes from the BluetoothDevice for every row, so each entry needs a non-null
        // device.
        holder.tv_device_address.setText(dslc.getBluetoothDevice().getAddress());
    }

    @Override
    public int getItemCount() {
        return dvsl.size();
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding a recycled row avoids repeated
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        RobotoRegularTextView tv_device_name,tv_device_conn_status,tv_device_address;
        RelativeLayout rl_device_list;
        ImageView imgv_device_image;
        public ViewHolder(View v) {
            super(v);
            tv_device_name=(RobotoRegularTextView)v.findViewById(R.id.tv_device_name);
            tv_device_conn_status=(RobotoRegularTextView)v.findViewById(R.id.tv_device_conn_status);
            tv_device_address=(RobotoRegularTextView)v.findViewById(R.id.tv_device_address);
            imgv_device_image=(ImageView)v.findViewById(R.id.imgv_device_image);
            rl_device_list=(RelativeLayout)v.findViewById(R.id.rl_device_list);
        }
    }
}
