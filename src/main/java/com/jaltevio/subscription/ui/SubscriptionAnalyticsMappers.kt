package com.jaltevio.subscription.ui

import app.analytics3.SubscriptionTerm
import com.jaltevio.domain.util.SubscriptionTrigger
import com.revenuecat.purchases.PackageType

/** The trigger that analytics reports: the view's, or NOT_SET when the view has none. */
fun SubscriptionTrigger?.toTriggerSource(): SubscriptionTrigger = this ?: SubscriptionTrigger.NOT_SET

/** The subscription term that analytics reports for a package. */
fun PackageType.toPackageKind(): SubscriptionTerm = if (this == PackageType.ANNUAL) SubscriptionTerm.YEARLY else SubscriptionTerm.MONTHLY
