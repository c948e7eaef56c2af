/*
 * A sealed state with a single case, LoadData, marking a data load.
 */
package com.jaltevio.edit.ui.add

sealed class DataLoadState {
    data object LoadData : DataLoadState()
}
