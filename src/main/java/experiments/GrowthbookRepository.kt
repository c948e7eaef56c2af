package experiments

import app.article3.Initializable

/** Feature experiments: started once at launch, then asked whether the dynamic home feed is on. */
interface GrowthbookRepository : Initializable {
    fun isEnabled(): Boolean
}
