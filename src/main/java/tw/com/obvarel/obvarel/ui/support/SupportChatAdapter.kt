/*
 * Renders a support chat as a RecyclerView list, with the user's own messages on the right and all
 * others on the left. ListAdapter diffs each submitted MessageBean list through
 * SupportChatDiffCallback. getItemViewType picks a view type from isMe, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder hands the item to that holder's bind method.
 * Each bind empties its container, then builds the bubble views in code from the first non-null of
 * textMessage, imageMessage and templateMessage. Taps on images and template buttons are throttled
 * and passed to the SupportChatListener given to the constructor.
 */
package tw.com.obvarel.obvarel.ui.support

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import com.jakewharton.rxbinding4.view.clicks

import java.net.MalformedURLException
import java.util.concurrent.TimeUnit

import app.model2.MessageBean
import app.model2.PostBackBean

import tw.com.obvarel.obvarel.R
import tw.com.obvarel.obvarel.databinding.ItemSupportChatLeftBinding
import tw.com.obvarel.obvarel.databinding.ItemSupportChatRightBinding
import tw.com.obvarel.obvarel.ui.custom.CustomCircularBankView
import tw.com.obvarel.obvarel.ui.custom.LinkTextView
import tw.com.obvarel.obvarel.util.DateUtil
import tw.com.obvarel.obvarel.util.DeviceUtils

/**
 * The single listener is shared by every holder; both holders are inner classes so their click
 * handlers can reach it.
 */
class SupportChatAdapter(
    private val listener: SupportChatListener
) : ListAdapter<MessageBean, RecyclerView.ViewHolder>(SupportChatDiffCallback) {
    /**
     * View type codes used by getItemViewType and onCreateViewHolder.
     */
    companion object {
        private const val LEFT = 0
        private const val RIGHT = 1
    }

    /**
     * Messages with isMe true go to the right layout; every other message goes to the left layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isMe) RIGHT else LEFT
    }

    /**
     * Callbacks fired from bound views. In the template branch, onButtonClick receives the
     * message's msgId as its text argument, not the button label.
     */
    interface SupportChatListener {
        fun onImageClick(url: String)
        fun onButtonClick(postback: PostBackBean, text: String)
        @Throws(MalformedURLException::class)
        fun onLinkClick(url: String)
    }

    /**
     * Dispatches on the holder's class rather than the view type; a holder of any other class is
     * left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LeftViewHolder -> {
                holder.bindLeft(getItem(position))
            }
            is RightViewHolder -> {
                holder.bindRight(getItem(position))
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. Any viewType other than
     * LEFT, not only RIGHT, gets the right layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LEFT -> {
                val binding = ItemSupportChatLeftBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LeftViewHolder(binding)
            }
            else -> {
                val binding = ItemSupportChatRightBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RightViewHolder(binding)
            }
        }
    }

    inner class LeftViewHolder(private val binding: ItemSupportChatLeftBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Rebuilds the whole row on every bind, since views are created in code instead of being
         * held in the layout. It returns the binding through apply, and onBindViewHolder ignores
         * that return value. The avatar is restyled each time with a fixed colour and a fixed
         * label.
         */
        fun bindLeft(item: MessageBean): ItemSupportChatLeftBinding = binding.apply {
            binding.vPortrait
                .setStrokeStyle(bgColor = ContextCompat.getColor(binding.root.context, R.color.mb_467fcc))
                .setText("客服")
                .refresh()

            // A recycled holder still holds the previous message's views, so without this step the
            // old bubbles would stack above the new ones.
            if(binding.llGroupLayout.childCount>0){
                binding.llGroupLayout.removeAllViews()
            }
            // Starts from the current constraints of groupLayout. Only the text and template
            // branches change and apply them, so the image branch keeps whatever end constraint
            // the last bind left.
            val set = ConstraintSet()
            set.clone(binding.groupLayout)
            // Resets the horizontal scroll so that a reused row opens a template carousel at its
            // first card.
            binding.scrollView.scrollX = 0
            // Text bubbles end at the guideline; template cards may span the whole row
            if (item.textMessage != null) {
                set.connect(
                    R.id.scrollView,
                    ConstraintSet.END,
                    R.id.guideline,
                    ConstraintSet.START
                )
                set.applyTo(binding.groupLayout)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The bubble is capped at 70% of screen width; for example, 1080 px gives a
                // maxWidth of 756 px, past which the text wraps.
                val view =LinkTextView(root.context, null).apply {
                    maxWidth =
                        (DeviceUtils.getScreenWidth(context) * 0.7).toInt()
                    setTextColor(ContextCompat.getColor(context, R.color.mb_333333))
                    textSize = 14f
                    background = GradientDrawable().apply {
                        // The 10 dp radius is converted to pixels, so on a density of 3 the
                        // corners are 30 px.
                        cornerRadius = DeviceUtils.dpToPx(10f, context).toFloat()
                        setColor(ContextCompat.getColor(context, R.color.mb_f5f7f7))
                    }
                    val padding = DeviceUtils.dpToPx(14f, context).toInt()
                    setPadding(padding, padding, padding, padding)
                    gravity = Gravity.CENTER_VERTICAL
                    text = item.textMessage.text
                }
                binding.llGroupLayout.addView(view, params)

            } else if (item.imageMessage != null) {
                // adjustViewBounds with the max sizes keeps the image within 240×320 dp while
                // keeping its aspect ratio.
                val imageView = ImageView(binding.root.context).apply {
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    maxWidth = DeviceUtils.dpToPx(240f, context).toInt()
                    maxHeight = DeviceUtils.dpToPx(320f, context).toInt()
                    val radius = DeviceUtils.dpToPx(20f, context).toInt()
                    // Memory and disk caching are both disabled, so every bind, including
                    // rebinding a recycled row, fetches the URL again.
                    val options = RequestOptions()
                        .transform(RoundedCorners(radius))
                        .error(R.drawable.ic_photo_err)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                    Glide.with(this)
                        .load(item.imageMessage.url)
                        .circleCrop()
                        .apply(options)
                        .into(this)
                    // throttleFirst lets through only the first click in each one-second window. A
                    // new subscription is added every time this view is built.
                    clicks()
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            listener.onImageClick(item.imageMessage.url)
                        }
                }
                binding.llGroupLayout.addView(imageView)
            } else if (item.templateMessage != null) {
                // Templates are laid out side by side in the scroll view, so its end is pinned to
                // the parent's end instead of the guideline used for text.
                set.connect(
                    R.id.scrollView,
                    ConstraintSet.END,
                    R.id.groupLayout,
                    ConstraintSet.END
                )
                set.applyTo(binding.groupLayout)
                // Each card is 70% of the screen width with weight 1. Several cards therefore
                // overflow the row and are reached by scrolling horizontally.
                val width = (DeviceUtils.getScreenWidth(binding.root.context) * 0.7).toInt()
                val templateParams = LinearLayout.LayoutParams(
                    ( width ),
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f
                ).apply {
                    setMargins(0, 0, DeviceUtils.dpToPx(10f, binding.root.context).toInt(), 0)
                }
                // Each template becomes one rounded vertical card: a title with a 10 dp margin on
                // every side, then one full-width button per buttonList entry.
                item.templateMessage.templateList.forEach { template ->
                    val templateBg = LinearLayout(binding.root.context).apply {
                        background = GradientDrawable().apply {
                            cornerRadius = DeviceUtils.dpToPx(10f, context).toFloat()
                            setColor(ContextCompat.getColor(context, R.color.mb_f5f7f7))
                        }
                        orientation = LinearLayout.VERTICAL
                    }
                    val textParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(
                            DeviceUtils.dpToPx(10f, binding.root.context).toInt(),
                            DeviceUtils.dpToPx(10f, binding.root.context).toInt(),
                            DeviceUtils.dpToPx(10f, binding.root.context).toInt(),
                            DeviceUtils.dpToPx(10f, binding.root.context).toInt()
                        )
                    }
                    val tvTemplateMsg =LinkTextView(binding.root.context, null).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.mb_333333))
                        textSize = 14f
                        text = template.templateTitle
                    }
                    templateBg.addView(tvTemplateMsg, textParams)
                    val buttonParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(
                            0,
                            0,
                            0,
                            DeviceUtils.dpToPx(10f, binding.root.context).toInt()
                        )
                    }

                    // Buttons are added in buttonList order. Each button has a 10 dp bottom
                    // margin, so the last one also leaves a gap before the card's edge.
                    template.buttonList.forEach { templateButton ->
                        val button = Button(binding.root.context).apply {
                            minHeight = DeviceUtils.dpToPx(36F, context).toInt()
                            text = templateButton.buttonText
                            textSize = 14f
                            setTextColor(
                                Color.parseColor(
                                    "#2d7784"
                                )
                            )
                            // Resolves the theme's selectableItemBackground so the button uses the
                            // theme's touch feedback instead of the default button background.
                            val typedValue = TypedValue()
                            context.theme.resolveAttribute(
                                android.R.attr.selectableItemBackground,
                                typedValue,
                                true
                            )
                            setBackgroundResource(typedValue.resourceId)
                            clicks().throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe {
                                    // The two checks are independent: a button that has both a
                                    // postback and an action fires onButtonClick and then
                                    // onLinkClick on the same tap, and one with neither does
                                    // nothing.
                                    if (templateButton.postback != null) {
                                        listener.onButtonClick(
                                            templateButton.postback,
                                            item.msgId
                                        )
                                    }
                                    if(templateButton.action!=null){
                                        listener.onLinkClick(templateButton.action)
                                    }
                                }
                        }
                        templateBg.addView(button, buttonParams)
                    }
                    binding.llGroupLayout.addView(templateBg, templateParams)
                }
            }
            // createdAt is multiplied by 1000 before formatting, so a createdAt of 60 is passed to
            // DateUtil.format as 60000.
            binding.tvTime.text = DateUtil.format(item.createdAt * 1000)
        }
    }

    /**
     * The right-side holder draws only text and image messages; a right-side template message
     * shows just its time.
     */
    inner class RightViewHolder(private val binding: ItemSupportChatRightBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindRight(item: MessageBean): ItemSupportChatRightBinding = binding.apply {
            // Clears views left from the previous bind of this recycled holder, as in the left
            // holder.
            if(binding.lLayout.childCount>0){
                binding.lLayout.removeAllViews()
            }

            if (item.textMessage != null) {
                // Same 70% width cap as the left bubble, plus a 45 dp minimum height. Link colour
                // is set to white because the default link colour would not show against the blue
                // background.
                val view = LinkTextView(root.context, null).apply {
                    maxWidth = (DeviceUtils.getScreenWidth(context) * 0.7).toInt()
                    minHeight = DeviceUtils.dpToPx(45F, context).toInt()
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    textSize = 14f
                    background = GradientDrawable().apply {
                        cornerRadius = DeviceUtils.dpToPx(10f, context).toFloat()
                        setColor(ContextCompat.getColor(context, R.color.mb_blue))
                    }
                    val padding = DeviceUtils.dpToPx(14f, context).toInt()
                    setPadding(padding, padding, padding, padding)
                    gravity = Gravity.CENTER_VERTICAL
                    text = item.textMessage.text
                    setLinkTextColor(Color.WHITE)
                }
                binding.lLayout.addView(view)

            } else if (item.imageMessage != null) {
                // Built the same way as the left image: sizes capped, no caching, and taps
                // throttled to one per second before reaching onImageClick.
                val imageView = ImageView(root.context).apply {
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    maxWidth = DeviceUtils.dpToPx(240f, context).toInt()
                    maxHeight = DeviceUtils.dpToPx(320f, context).toInt()
                    val radius = DeviceUtils.dpToPx(20f, context).toInt()
                    val options = RequestOptions()
                        .transform(RoundedCorners(radius))
                        .error(R.drawable.ic_photo_err)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                    Glide.with(this)
                        .load(item.imageMessage.url)
                        .circleCrop()
                        .apply(options)
                        .into(this)
                    clicks()
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            listener.onImageClick(item.imageMessage.url)
                        }
                }
                binding.lLayout.addView(imageView)
            }
            // Same timestamp scaling as the left row: createdAt × 1000 is passed to
            // DateUtil.format.
            binding.tvTime.text = DateUtil.format(item.createdAt * 1000)
        }
    }

    /**
     * Rows are matched by msgId, and a matched row is rebound only when the whole MessageBean differs
     * by equals.
     */
    object SupportChatDiffCallback : DiffUtil.ItemCallback<MessageBean>() {
        /**
         * Any field change in a matched message, such as its text, makes DiffUtil rebind that row,
         * which rebuilds all of its child views.
         */
        override fun areContentsTheSame(oldItem: MessageBean, newItem: MessageBean): Boolean {
            return oldItem == newItem
        }

        /**
         * Messages that share a msgId are treated as the same row, so the diff can report them as
         * updated instead of as removed and inserted.
         */
        override fun areItemsTheSame(oldItem: MessageBean, newItem: MessageBean): Boolean {
            return oldItem.msgId == newItem.msgId
        }
    }
}
