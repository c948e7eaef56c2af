package fragments

import androidx.fragment.app.Fragment

/** True once the fragment can no longer touch its view or activity. */
fun Fragment.isInvalid(): Boolean = !isAdded || isDetached || view == null || activity?.isFinishing != false
