/*
 * Base view holder type that delegates create and ComposableAdapter binds.
 */
package com.prinoza.android.tveapps.base.ui.delegatinglist.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class DelegatingViewHolder(view: View) : RecyclerView.ViewHolder(view)
