/*
 * Feeds a spinner with a fixed list of SpinnerCurrency entries and draws each row as a country
 * flag, set from the entry's code, plus its name. A row handed back for reuse is rebound rather
 * than inflated again.
 */
package tw.com.obvarel.obvarel.ui.financialproducts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.vo.SpinnerCurrency
import tw.com.obvarel.obvarel.databinding.SpinCountryItemBinding

class CountrySpinnerAdapter(val list : List<SpinnerCurrency>) : BaseAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list.get(position)
    }

    override fun getItemId(position: Int): Long {
        // Ids are just positions, so they stay stable only while the list does not change.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = if(convertView==null){
            SpinCountryItemBinding.inflate(
                LayoutInflater.from(parent?.context))
        }else{
            SpinCountryItemBinding.bind(convertView)
        }
        view.ivFlag.setCountryCode(list.get(position).code)
        view.tvName.text=list.get(position).name
        return view.root
    }
}
