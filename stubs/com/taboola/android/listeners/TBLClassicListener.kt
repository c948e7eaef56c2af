// Stands in for the Taboola SDK's listener of classic (widget) placements.
package com.taboola.android.listeners

abstract class TBLClassicListener
