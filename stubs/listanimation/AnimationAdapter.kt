// Stands in for the list item animation library (wrapping RecyclerView adapters, not served): items animate in as they are first bound.
package listanimation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView

abstract class AnimationAdapter(
    private val wrapped: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var duration = 300L
    private var interpolator: Interpolator = LinearInterpolator()
    private var animatedItemOffset = 0
    private var lastPosition = -1

    init {
        setHasStableIds(wrapped.hasStableIds())
        wrapped.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                notifyItemRangeChanged(positionStart, itemCount, payload)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                (0 until itemCount).forEach { notifyItemMoved(fromPosition + it, toPosition + it) }
        })
    }

    protected abstract fun animators(view: View): List<Animator>

    fun setDuration(duration: Int) {
        this.duration = duration.toLong()
    }

    fun setInterpolator(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    fun setAnimatedItemOffset(offset: Int) {
        animatedItemOffset = offset
    }

    override fun getItemCount() = wrapped.itemCount

    override fun getItemViewType(position: Int) = wrapped.getItemViewType(position)

    override fun getItemId(position: Int) = wrapped.getItemId(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = wrapped.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        wrapped.onBindViewHolder(holder, position, payloads)
        if (position > lastPosition && position >= animatedItemOffset) {
            animators(holder.itemView).forEach {
                it.duration = duration
                it.interpolator = interpolator
                it.start()
            }
        }
        lastPosition = maxOf(lastPosition, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = wrapped.onViewRecycled(holder)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = wrapped.onViewAttachedToWindow(holder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = wrapped.onViewDetachedFromWindow(holder)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = wrapped.onAttachedToRecyclerView(recyclerView)

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) = wrapped.onDetachedFromRecyclerView(recyclerView)

    protected fun View.animator(property: String, vararg values: Float): Animator = ObjectAnimator.ofFloat(this, property, *values)
}

class FadeInAnimationAdapter(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) : AnimationAdapter(adapter) {
    override fun animators(view: View) = listOf(view.animator("alpha", 0f, 1f))
}

@Suppress("UNCHECKED_CAST")
class SlideInAnimationAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) :
    AnimationAdapter(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>) {

    private var translationOffset = 0f

    fun setTranslationOffset(offset: Int) {
        translationOffset = offset.toFloat()
    }

    override fun animators(view: View) = listOf(view.animator("translationY", translationOffset, 0f))
}
