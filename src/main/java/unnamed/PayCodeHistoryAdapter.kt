/*
 * Shows a list of pay-code transactions in a RecyclerView, one row per item. onCreateViewHolder
 * inflates a row and ViewHolder looks up its four views once; onBindViewHolder then fills them for
 * the item at a position, formatting token and amount, colouring the status text, and wiring the
 * row and its delete icon to the PayCodeClickListener. The list is read on every bind and count,
 * so after paycodeDetails is replaced the RecyclerView must be told through the adapter's notify
 * methods before it redraws.
 */
package unnamed

import android.support.v4.content.ContextCompat.getColor
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.priralor.android.R

class PayCodeHistoryAdapter(
    var paycodeDetails: List<PayCodeTransaction>,
    val onClickListener: PayCodeClickListener
) : RecyclerView.Adapter<PayCodeHistoryAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position must lie in 0 until getItemCount(), which reports the size of this same list.
        val paycodeDetail = paycodeDetails[position]
        holder.tokenView.text = StringUtils.formatCode(paycodeDetail.token)
        holder.amountView.text = CurrencyFormatter.formatAmountString(paycodeDetail.amount)
        val status = paycodeDetail.status
        // The shown text is built from the status as received; only the colour match below uses
        // the lowercased form.
        holder.stateView.text = StringUtils.formatDisplayText(status)
        val lowerCaseStatus = status.lowercase()
        // Matching is on the lowercased status, so the PayCodeStatus values must be lowercase to
        // match. An unmatched status sets no color and keeps the color of the previously bound
        // item.
        when (lowerCaseStatus) {
            PayCodeStatus.VERIFIED.status -> {
                holder.stateView.setTextColor(
                    getColor(
                        holder.itemView.context,
                        R.color.green_active
                    )
                )
            }
            PayCodeStatus.UNVERIFIED.status -> {
                holder.stateView.setTextColor(
                    getColor(
                        holder.itemView.context,
                        R.color.notification_indicator
                    )
                )
            }
            PayCodeStatus.EXPIRED.status -> {
                holder.stateView.setTextColor(
                    getColor(
                        holder.itemView.context,
                        R.color.nav_selected_indicator
                    )
                )
            }
            PayCodeStatus.CANCELLED.status -> {
                holder.stateView.setTextColor(
                    getColor(
                        holder.itemView.context,
                        R.color.beneficiary_error_snackbar
                    )
                )
            }
            PayCodeStatus.FAILED.status -> {
                holder.stateView.setTextColor(
                    getColor(
                        holder.itemView.context,
                        R.color.textColorTransactionDebit
                    )
                )
            }
        }

        // Listeners are set again on every bind because holders are recycled; each lambda captures
        // this item, so a click reports the transaction most recently bound to that row.
        holder.itemView.setOnClickListener { onClickListener.onItemClick(paycodeDetail) }
        holder.deleteView.setOnClickListener { onClickListener.onDelete(paycodeDetail) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout parameters from the XML apply.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.paycode_history_fragment_view_holder, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = paycodeDetails.size

    /**
     * Views are looked up once when the row is created, so binding does not repeat findViewById
     * calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tokenView: TextView = itemView.findViewById(R.id.pay_code_token)
        val amountView: TextView = itemView.findViewById(R.id.pay_code_amount)
        var stateView: TextView = itemView.findViewById(R.id.pay_code_state)
        val deleteView: ImageView = itemView.findViewById(R.id.deletePayCode)
    }

    /**
     * Callbacks receive the whole bound transaction rather than a position; onDelete accepts null,
     * though this adapter always passes the bound item.
     */
    interface PayCodeClickListener {
        fun onItemClick(paycodeDetail: PayCodeTransaction)
        fun onDelete(paycodeDetail: PayCodeTransaction?)
    }
}
