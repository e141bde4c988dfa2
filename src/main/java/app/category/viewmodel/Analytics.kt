package app.category.viewmodel

import androidx.lifecycle.ViewModel

/** Base of the view models of the picture-history pages. */
open class Analytics : ViewModel()
