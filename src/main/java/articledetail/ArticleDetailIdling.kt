package articledetail

import app.idling.IdlingResource

interface ArticleDetailIdling : IdlingResource
