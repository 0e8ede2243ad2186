package config

/** Switches that change which screen a link opens. */
object FeatureFlags {

    /** In the basic-function mode (AppState.useBaseFunctionMode) a post opens in the basic post screen. */
    val isBaseFunctionPost: Boolean
        get() = AppState.useBaseFunctionMode
}
