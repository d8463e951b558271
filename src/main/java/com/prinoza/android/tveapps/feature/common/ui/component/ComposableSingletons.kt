/*
 * Holds preview states of InputField as composable lambdas kept in a single object, so each lambda
 * instance is built once and reused whenever a preview composes it. Every lambda that draws a
 * field runs the same steps: it tests whether it may skip, and otherwise opens a trace section if
 * tracing is active, composes one InputField with fixed arguments, then closes the section. The
 * states differ only in which of value, label, placeholder, isErrorField and keyboardType are
 * passed, and onValueChange is a no-op in each.
 */
package com.prinoza.android.tveapps.feature.common.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.input.KeyboardType

// Preview content for InputField. Each lambda skips when its inputs are unchanged
// and the composer allows skipping.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$InputFieldKt` {
    /**
     * Shows a filled value with no label or placeholder. The integer is the group key given to the
     * runtime and is reused in traceEventStart below. The false argument leaves the lambda
     * untracked, which fits since it captures no changing state.
     */
    internal var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(645927257, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            // skipToGroupEnd must run on the skip path so the composer moves past what this group
            // emitted before; dropping it would leave the composer out of step with its stored
            // content.
            composer.skipToGroupEnd()
        } else {
            // The guard avoids the trace call when nothing is recording, and the end call is
            // guarded the same way, so start and end stay paired.
            if (isTraceInProgress()) {
                // The name string only labels this section in a trace; changing it alters nothing
                // on screen.
                traceEventStart(645927257, changed, -1,
                    "com.prinoza.android.tveapps.feature.common.ui.component.ComposableSingletons\$InputFieldKt.lambda-2.<anonymous> (InputField.kt:280)")
            }
            InputField(
                value = "example@test.com",
                onValueChange = {}
            )
            if (isTraceInProgress()) {
                // Closes the section opened at the top of this branch.
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Passes a label but no value, so whatever default InputField declares for value is used.
     */
    internal var lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-624497226, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-624497226, changed, -1,
                    "com.prinoza.android.tveapps.feature.common.ui.component.ComposableSingletons\$InputFieldKt.lambda-3.<anonymous> (InputField.kt:288)")
            }
            InputField(
                label = "Email",
                onValueChange = {}
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Label and placeholder without a value. Setting this beside lambda_5, which adds a value,
     * shows both states of the same field.
     */
    internal var lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(-1524439440, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1524439440, changed, -1,
                    "com.prinoza.android.tveapps.feature.common.ui.component.ComposableSingletons\$InputFieldKt.lambda-4.<anonymous> (InputField.kt:296)")
            }
            InputField(
                label = "Email",
                placeholder = "this is a hint",
                onValueChange = {}
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Passes all three text arguments, the fullest non-error state, and serves as the baseline for
     * lambda_6.
     */
    internal var lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(-2138366846, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-2138366846, changed, -1,
                    "com.prinoza.android.tveapps.feature.common.ui.component.ComposableSingletons\$InputFieldKt.lambda-5.<anonymous> (InputField.kt:304)")
            }
            InputField(
                value = "example@test.com",
                label = "Email",
                placeholder = "this is a hint",
                onValueChange = {}
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Same arguments as lambda_5 plus isErrorField = true, so the two previews differ only by the
     * error flag.
     */
    internal var lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(-2067870508, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-2067870508, changed, -1,
                    "com.prinoza.android.tveapps.feature.common.ui.component.ComposableSingletons\$InputFieldKt.lambda-6.<anonymous> (InputField.kt:312)")
            }
            InputField(
                value = "example@test.com",
                label = "Email",
                placeholder = "this is a hint",
                isErrorField = true,
                onValueChange = {}
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>

    /**
     * The error flag on a field with no value, matching lambda_4 apart from the flag.
     */
    internal var lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(985532326, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(985532326, changed, -1,
                    "com.prinoza.android.tveapps.feature.common.ui.component.ComposableSingletons\$InputFieldKt.lambda-7.<anonymous> (InputField.kt:325)")
            }
            InputField(
                label = "Email",
                placeholder = "this is a hint",
                isErrorField = true,
                onValueChange = {}
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Uses KeyboardType.Password with the value "1111111", so whatever InputField does for that
     * keyboard type is seen with text present.
     */
    internal var lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(14954347, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(14954347, changed, -1,
                    "com.prinoza.android.tveapps.feature.common.ui.component.ComposableSingletons\$InputFieldKt.lambda-8.<anonymous> (InputField.kt:333)")
            }
            InputField(
                value = "1111111",
                label = "Password",
                keyboardType = KeyboardType.Password,
                placeholder = "this is a hint",
                onValueChange = {}
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>

    internal var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1080358923, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
