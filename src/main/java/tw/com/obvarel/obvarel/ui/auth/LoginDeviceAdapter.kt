/*
 * Shows login devices in a RecyclerView, one row per DeviceBean with name, IP and a status line.
 * submitList replaces the whole backing list and redraws every row, and onBindViewHolder hands
 * each bean to LoginDeviceViewHolder.bind. The current device is labelled in a fixed accent color,
 * while other devices show their last update time relative to today.
 */
package tw.com.obvarel.obvarel.ui.auth

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.model2.DeviceBean
import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.ItemLoginDeviceBinding

class LoginDeviceAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only submitList changes this list, so getItemCount and binding always read the latest
     * submitted contents.
     */
    private val list = arrayListOf<DeviceBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginDeviceViewHolder {
        val binding = ItemLoginDeviceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LoginDeviceViewHolder(binding)
    }

    /**
     * Copies newList rather than keeping it, so later changes to the caller's list only appear
     * after another submitList. notifyDataSetChanged rebinds every row without diffing.
     */
    fun submitList(newList: List<DeviceBean>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LoginDeviceViewHolder).bind(list[position])
    }

    inner class LoginDeviceViewHolder(private val binding: ItemLoginDeviceBinding):
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(bean: DeviceBean) = binding.apply {
            tvDeviceName.text = bean.deviceName
            tvIp.text = bean.ip
            tvDeviceInfo.apply {
                if (bean.isMine) {
                    text = "本裝置" // TODO R.string
                    setTextColor(Color.parseColor("#FF467FCC"))
                }
                else {
                    setTextColor(ContextCompat.getColor(context, R.color.mb_666666))
                    // 捨棄秒
                    val cal = Calendar.getInstance()
                    // updatedAt is treated as seconds, and multiplying by 1000 gives epoch
                    // milliseconds; for example, 1000 becomes 1000000.
                    cal.timeInMillis = bean.updatedAt.toLong() * 1000
                    // Each pattern has no seconds field, so times show hours and minutes only.
                    val sdf = if (DateUtils.isToday(cal.timeInMillis)) {
                        SimpleDateFormat("今天 H:mm", Locale.US) // TODO R.string
                    }
                    else if (DateUtils.isToday(cal.timeInMillis + DateUtils.DAY_IN_MILLIS)) {
                        SimpleDateFormat("昨天 H:mm", Locale.US)
                    }
                    else {
                        SimpleDateFormat("M月dd日 H:mm", Locale.US)
                    }
                    text = sdf.format(cal.time)
                }
            }
            root.setOnClickListener {

            }
        }
    }
}
