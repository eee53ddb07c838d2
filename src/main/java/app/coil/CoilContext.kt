package app.coil

import android.content.Context

/** The context a request loads for; its resources back the drawables it returns. */
class CoilContext(val context: Context)
