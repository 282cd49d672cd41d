/*
 * Builds the settings screen from Jetpack Compose functions. SettingsScreen gets a
 * SettingsViewModel, collects its uiState, and wraps each view-model action in a remembered
 * callback. It hands that state and those callbacks to SettingsContent, which lays them out in a
 * Scaffold. After that content, SettingsScreen reads four flags from the same state (an editing
 * platform, showOptionalDialog, showRateDialog, showNumberDialog) to compose up to four dialogs.
 * Each smaller composable opens a restart group, folds the caller's changed mask into a dirty
 * mask, skips its body when nothing differs, and registers a restart object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.LocalActivityKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import io.github.coderirse.watchdog.data.model.PlatformType;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Static holder for the screen's composables; it is abstract, so it cannot be created directly.
 * Each composable takes a Composer and an int changed mask after its own parameters, except
 * ThemeLabel, which has no parameters of its own and lists the mask first.
 */
public abstract class ApiKeySettingsKt {
    public static final int STABILITY;

    static {
        STABILITY = 0;
        // Sample state; it is built but not kept.
        new SettingsState(CollectionsKt.listOf(new PlatformConfig[]{new PlatformConfig(PlatformType.DEEPSEEK, "sk-PLACEHOLDER", 24),
                new PlatformConfig(PlatformType.KIMI, null, 30), new PlatformConfig(PlatformType.GLM, "glm-PLACEHOLDER", 24),
                new PlatformConfig(PlatformType.SILICONFLOW, null, 30), new PlatformConfig(PlatformType.VOLCENGINE_ARK, "ark-PLACEHOLDER", 16),
                new PlatformConfig(PlatformType.KIMI_CODE, null, 30), new PlatformConfig(PlatformType.MIMO, "sk-mimo-PLACEHOLDER", 8)}), "system",
                1920);
    }

    /**
     * Shows one full-width card whose content, built by ThresholdCardContent, holds the alert
     * toggle and the two threshold values with their callbacks. The two Function0 callbacks
     * receive no value from the card.
     */
    public static final void ThresholdSlider(boolean alertEnabled, double balanceThreshold, double lowQuotaPercent, Function1<Object, Unit> onAlertEnabled, Function0<Unit> onBalanceThreshold, Function0<Unit> onLowQuotaPercent, Composer composer, int changed) {
        composer.startRestartGroup(515666707);
        // Each parameter owns a three-bit slot above bit 0. The first adds 2 when the composer
        // sees the same value as last time and 4 when it differs, the second adds 16 or 32, the
        // third 128 or 256, and so on up to 65536 or 131072 for the sixth. The caller's changed
        // bits are ORed in unchanged.
        int dirty = changed | (composer.changed(alertEnabled) ? 4 : 2) | (composer.changed(balanceThreshold) ? 32 : 16) | (composer.changed(lowQuotaPercent) ? 256 : 128) | (composer.changedInstance(onAlertEnabled) ? 2048 : 1024) | (composer.changedInstance(onBalanceThreshold) ? 16384 : 8192) | (composer.changedInstance(onLowQuotaPercent) ? 131072 : 65536);
        // 0x12493 picks bit 0 (force) plus the low bit of all six slots, and 74898 is that mask
        // without bit 0. With every input unchanged, dirty is 2|16|128|1024|8192|65536 = 74898, so
        // the body may be skipped. If alertEnabled flips, 4 replaces 2, the masked value becomes
        // 74896, and the card is recomposed.
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            // ThresholdCardContent takes the arguments in a different order from this method's
            // parameter list: each threshold sits next to its callback, and the alert callback
            // comes last. Any change to either signature must keep the two lists paired correctly.
            CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-628635515, true, new ThresholdCardContent(alertEnabled, balanceThreshold, onBalanceThreshold, lowQuotaPercent, onLowQuotaPercent, onAlertEnabled), composer, 54), composer, 196614, 30);
        } else {
            // Skipping must still move the composer past this group, so the slot table stays
            // aligned with the groups composed after it.
            composer.skipToGroupEnd();
        }
        // The object given to updateScope is what the runtime calls to recompose this scope later.
        // It is built from the same arguments and the caller's original changed value, not from
        // dirty.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ThresholdSliderRestart(alertEnabled, balanceThreshold, lowQuotaPercent, onAlertEnabled, onBalanceThreshold, onLowQuotaPercent, changed));
        }
    }

    /**
     * Dialog for editing a plain number. The text field edits a remembered string, and the confirm
     * button (DialogConfirmButton kind 2) gets both that string and onValue. onDismiss is passed
     * both as the dialog's first argument and inside the dismiss-button lambda.
     */
    public static final void NumberInputField(double currentValue, Function0<Unit> onDismiss, Function1<Object, Unit> onValue, Composer composer, int changed) {
        composer.startRestartGroup(172042588);
        // Uses the same three-slot layout as ThresholdSlider: 2/4 for currentValue, 16/32 for
        // onDismiss, 128/256 for onValue.
        int dirty = changed | (composer.changed(currentValue) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16) | (composer.changedInstance(onValue) ? 256 : 128);
        // 0x93 keeps bit 0 and the low bits 2, 16 and 128. All three inputs unchanged gives 146
        // and allows a skip. A new currentValue gives 4|16|128 = 148, which masks to 144, so the
        // dialog recomposes.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Object remembered = composer.rememberedValue();
            // The text state is created only when this group holds no stored value, seeded with
            // formatDecimal(currentValue), so 12.0 becomes "12". A later currentValue does not
            // reset text already held while the dialog stays in composition.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = SnapshotStateKt.mutableStateOf(formatDecimal(currentValue), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState<String> text = (MutableState<String>) remembered;
            // The flags pass on onDismiss's pair from the dirty mask, shifted down by three so it
            // lands in the first slot of the callee.
            Material3.AlertDialog(onDismiss, ComposableLambdaKt.rememberComposableLambda(-315284972, true, new DialogConfirmButton(2, onValue, text), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(23002578, true, new CloseActionLambda(4, onDismiss), composer, 54), null, SettingsTexts.numberDialogTitle,
                    ComposableLambdaKt.rememberComposableLambda(530433903, true, new DialogTextField(text), composer, 54), null, 0L, 0L, 0L, 0L, null, composer, dirty >> 3 & 0xe | 0x1b0c30,
                    16276);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new NumberDialogRestart(currentValue, onDismiss, onValue, changed, 1));
        }
    }

    /**
     * Has the same dialog shape as NumberInputField, used for the rate value. SettingsScreen shows
     * it while showRateDialog is set and seeds it from rateValue.
     */
    public static final void RateInputField(double currentValue, Function0<Unit> onDismiss, Function1<Object, Unit> onValue, Composer composer, int changed) {
        composer.startRestartGroup(-285550551);
        int dirty = changed | (composer.changed(currentValue) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16) | (composer.changedInstance(onValue) ? 256 : 128);
        // Same skip rule as NumberInputField; the two differ only in the lambdas' kind indexes and
        // the title.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // Like the number dialog, the seed is read only on first entry, so 0.5 starts the
                // field as "0.50".
                remembered = SnapshotStateKt.mutableStateOf(formatDecimal(currentValue), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState<String> text = (MutableState<String>) remembered;
            Material3.AlertDialog(onDismiss, ComposableLambdaKt.rememberComposableLambda(1787164273, true, new DialogConfirmButton(0, onValue, text), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(-610823565, true, new CloseActionLambda(2, onDismiss), composer, 54), null, SettingsTexts.rateDialogTitle,
                    ComposableLambdaKt.rememberComposableLambda(-2060321674, true, new DialogTextField(text), composer, 54), null, 0L, 0L, 0L, 0L, null, composer, dirty >> 3 & 0xe | 0x1b0c30,
                    16276);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The trailing 0 here, versus 1 in NumberInputField, is the only difference between
            // the two restart objects.
            scope.updateScope(new NumberDialogRestart(currentValue, onDismiss, onValue, changed, 0));
        }
    }

    /**
     * Full-width card tinted with the theme's error-container color that shows the keysNote text.
     * It has no inputs of its own, so changed is its whole dirty state.
     */
    public static final void ThemeLabel(int changed, Composer composer) {
        composer.startRestartGroup(2119384905);
        // With no parameters, any non-zero changed, including the force bit, counts as a change;
        // changed == 0 lets the composer skip the card.
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            // The color scheme is read through a composition local, so the tint follows whichever
            // MaterialTheme encloses this card.
            CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, Material3.cardColors(Material3.errorContainer(composer.consume(ColorSchemeKt.getLocalColorScheme())), composer), null, null, SettingsTexts.keysNote, composer, 196614, 26);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ThemeLabelRestart(changed));
        }
    }

    /**
     * Dialog for an optional number, where null means no value. Unlike the other two dialogs, its
     * dismiss button is an OptionalNumberDialogLambda that also receives currentValue and onValue,
     * not only onDismiss.
     */
    public static final void OptionalNumberField(Double currentValue, Function0<Unit> onDismiss, Function1<Object, Unit> onValue, Composer composer, int changed) {
        composer.startRestartGroup(276895346);
        int dirty = changed | (composer.changed(currentValue) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16) | (composer.changedInstance(onValue) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                String s;
                // Seeds the text with Double.toString rather than formatDecimal, so 2.0 appears as
                // "2.0" here but as "2" in the other dialogs. A null value starts the field empty.
                if (currentValue == null || (s = currentValue.toString()) == null) {
                    s = "";
                }
                remembered = SnapshotStateKt.mutableStateOf(s, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState<String> text = (MutableState<String>) remembered;
            // The confirm button is DialogConfirmButton kind 1 and reads the same remembered text
            // that DialogTextField edits.
            Material3.AlertDialog(onDismiss, ComposableLambdaKt.rememberComposableLambda(122627770, true, new DialogConfirmButton(1, onValue, text), composer, 54), null, ComposableLambdaKt.rememberComposableLambda(549182268, true, new OptionalNumberDialogLambda(currentValue, onValue, onDismiss), composer, 54), null,
                    SettingsTexts.optionalValueDialogTitle, ComposableLambdaKt.rememberComposableLambda(-958469633, true, new DialogTextField(text), composer, 54), null, 0L, 0L, 0L, 0L, null, composer,
                    dirty >> 3 & 0xe | 0x1b0c30, 16276);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object is the same class as the dismiss-button lambda above, built with
            // a four-argument constructor that also carries changed.
            scope.updateScope(new OptionalNumberDialogLambda(currentValue, onDismiss, onValue, changed));
        }
    }

    /**
     * Card for one platform's key. onEditKey is the first argument, the click handler of
     * Material3's clickable Card. The content gets the platform type, the full config, the
     * enabled-change callback, whether a key is stored, onEditKey and the optional-value callback.
     */
    public static final void PlatformKeyField(PlatformConfig platformConfig, Function1<Object, Unit> onEnabledChange, Function0<Unit> onEditKey, Function0<Unit> onOptionalValue, Composer composer, int changed) {
        composer.startRestartGroup(44583594);
        // platformConfig is compared with changed(), which uses equals, so a new but equal
        // PlatformConfig counts as unchanged. The callbacks use changedInstance, which compares by
        // identity.
        int dirty = (composer.changed(platformConfig) ? 4 : 2) | changed | (composer.changedInstance(onEnabledChange) ? 32 : 16) | (composer.changedInstance(onEditKey) ? 256 : 128) | (composer.changedInstance(onOptionalValue) ? 2048 : 1024);
        // 0x493 covers bit 0 and the low bits of the four slots (2, 16, 128, 1024). 1170 is their
        // sum, reached only when all four inputs are reported unchanged.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            PlatformType platformType = platformConfig.platform;
            // Only the key's length is checked, so any non-empty string, even whitespace, counts
            // as a stored key.
            boolean hasKey = platformConfig.apiKey.length() > 0;
            // The onEditKey pair moves from its third slot (bits 6-7) down to the first slot
            // of the card call.
            CardKt.Card(onEditKey, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), false, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(311139103, true, new PlatformKeyCardContent(platformType, platformConfig, onEnabledChange, hasKey, onEditKey, onOptionalValue), composer, 54), composer,
                    dirty >> 6 & 0xe | 0x6000030, 252);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PlatformKeyFieldRestart(platformConfig, onEnabledChange, onEditKey, onOptionalValue, changed));
        }
    }

    /**
     * Card offering interval choices. Its content gets the remembered expanded flag, the current
     * interval, the fixed choice list and onIntervalChange.
     */
    public static final void IntervalSelector(int interval, Function1<Object, Unit> onIntervalChange, Composer composer, int changed) {
        composer.startRestartGroup(-1021381600);
        int dirty = (composer.changed(interval) ? 4 : 2) | changed | (composer.changedInstance(onIntervalChange) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                // The expanded flag starts false and lives as long as this group. The list
                // therefore begins collapsed on first composition and keeps its open state across
                // recompositions.
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState<Boolean> expanded = (MutableState<Boolean>) remembered;
            // These are the only interval choices offered; an interval outside the list is still
            // passed through unchanged to the content.
            List<Integer> intervals = CollectionsKt.listOf(new Integer[]{1, 5, 10, 15, 30});
            CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-105276434, true, new IntervalSelectorContent(expanded, interval, intervals, onIntervalChange), composer, 54), composer, 196614, 30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object takes interval, changed and the callback in that order, not in
            // the parameter order.
            scope.updateScope(new IntervalSelectorRestart(interval, changed, onIntervalChange));
        }
    }

    /**
     * Small semibold heading in the theme's titleSmall style and primary color, with padding on
     * two sides.
     */
    public static final void SectionTitle(String title, Composer composer, int changed) {
        composer.startRestartGroup(-1850409855);
        int dirty = changed | (composer.changed(title) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // Typography and color come from composition locals, so the heading follows the
            // enclosing MaterialTheme.
            TextStyle style = composer.consume(TypographyKt.getLocalTypography()).getTitleSmall();
            long color = Material3.primary(composer.consume(ColorSchemeKt.getLocalColorScheme()));
            FontWeight fontWeight = FontWeight.Companion.getSemiBold();
            Material3.Text(title, Modifiers.padding(Modifier.Companion, 4.0F, 4.0F, 0.0F, 0.0F, 12), color, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, style, composer,
                    dirty & 0xe | 0x180030, 0, 131000);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SectionTitleRestart(title, changed));
        }
    }

    /**
     * Lays out the settings page in a Scaffold. onBack goes only into the top-bar lambda, and the
     * state plus the other eight callbacks go only into the body lambda.
     */
    public static final void SettingsContent(SettingsState state, Function0<Unit> onBack, Function2<Object, Object, Unit> onPlatformEnabled, Function1<Object, Unit> onEditKey, Function1<Object, Unit> onInterval, Function1<Object, Unit> onTheme, Function0<Unit> onOptionalValue, Function1<Object, Unit> onAlertEnabled, Function0<Unit> onNumberDialog, Function0<Unit> onRateDialog, Composer composer, int changed) {
        composer.startRestartGroup(-344204598);
        int dirty;
        // A slot is compared here only when the caller left its bits at zero; otherwise the
        // caller's bits are reused as given. State uses changedInstance, so a new SettingsState
        // object counts as changed even when it is equal to the old one.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onBack) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onPlatformEnabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onEditKey) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onInterval) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onTheme) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onOptionalValue) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changedInstance(onAlertEnabled) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.changedInstance(onNumberDialog) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= composer.changedInstance(onRateDialog) ? 536870912 : 268435456;
        }
        // 0x12492493 is bit 0 plus the low bit of each of the ten slots, and 306783378 is the same
        // value without bit 0. The Scaffold is skipped only when all ten inputs are reported
        // unchanged.
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378, dirty & 1)) {
            // The top bar gets CloseActionLambda kind 3 holding onBack; the same class with other
            // kinds serves as dialog dismiss buttons.
            Material3.Scaffold(null, ComposableLambdaKt.rememberComposableLambda(1376780422, true, new CloseActionLambda(3, onBack), composer, 54), null, null, null, 0, 0L, 0L, null,
                    ComposableLambdaKt.rememberComposableLambda(-1854111589, true, new SettingsContentBody(state, onPlatformEnabled, onEditKey, onOptionalValue, onInterval, onTheme, onAlertEnabled, onNumberDialog, onRateDialog), composer, 54), composer, 805306416, 509);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SettingsContentRestart(state, onBack, onPlatformEnabled, onEditKey, onInterval, onTheme, onOptionalValue, onAlertEnabled, onNumberDialog, onRateDialog, changed));
        }
    }

    /**
     * Entry composable. It builds the view model, wires each view-model action into a remembered
     * callback, composes SettingsContent, then composes each dialog whose flag is set in the
     * current state. Only onBack comes from the caller.
     */
    public static final void SettingsScreen(Function0<Unit> onBack, Composer composer, int changed) {
        composer.startRestartGroup(-2074418423);
        int dirty = (composer.changedInstance(onBack) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            // The factory's single initializer captures the current Activity. ViewModelProvider
            // uses it only when the store owner does not already hold a SettingsViewModel; an
            // existing instance is returned as is.
            Activity activity = composer.consume(LocalActivityKt.getLocalActivity());
            InitializerViewModelFactoryBuilder factoryBuilder = new InitializerViewModelFactoryBuilder();
            SettingsViewModelInitializer initializer = new SettingsViewModelInitializer(activity);
            factoryBuilder.addInitializer(JvmClassMappingKt.getKotlinClass(SettingsViewModel.class), initializer);
            ViewModelProvider.Factory factory = factoryBuilder.build();
            ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
            // Fails at composition time when no ViewModelStoreOwner is provided, since the view
            // model would have no store to live in.
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            // Owners that provide default creation extras pass them to the factory; any other
            // owner gets empty extras.
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            SettingsViewModel viewModel = ViewModelKt.viewModel(JvmClassMappingKt.getKotlinClass(SettingsViewModel.class), owner, null, factory, extras, composer, 0, 0);
            // collectAsState turns the view model's uiState stream into Compose state. Each
            // uiState.getValue() read below subscribes this scope, so a new state value recomposes
            // the screen.
            State<SettingsState> uiState = SnapshotStateKt.collectAsState(viewModel.uiState, null, composer, 0, 1);
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
            // The permission-result callback is remembered with no key, so one instance serves for
            // the lifetime of this group.
            Object resultCallback = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (resultCallback == empty) {
                resultCallback = new PermissionResultCallback();
                composer.updateRememberedValue(resultCallback);
            }
            // The launcher asks for a single runtime permission and sends the result to that
            // callback. The alert action below captures it.
            ManagedActivityResultLauncher<String, Boolean> launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, (Function1) resultCallback, composer, 48);
            SettingsState state = uiState.getValue();
            // Each action is remembered and rebuilt only when the view model instance changes,
            // compared by identity. SettingsContent therefore receives stable lambda instances and
            // can skip across recompositions.
            boolean changedPlatformEnabled = composer.changedInstance(viewModel);
            Object platformEnabledAction = composer.rememberedValue();
            if (changedPlatformEnabled || platformEnabledAction == empty) {
                platformEnabledAction = new SettingsStateCallback(viewModel, 0);
                composer.updateRememberedValue(platformEnabledAction);
            }
            boolean changedEditKey = composer.changedInstance(viewModel);
            Object editKeyAction = composer.rememberedValue();
            if (changedEditKey || editKeyAction == empty) {
                editKeyAction = new SettingsValueCallback(viewModel, 1);
                composer.updateRememberedValue(editKeyAction);
            }
            boolean changedInterval = composer.changedInstance(viewModel);
            Object intervalAction = composer.rememberedValue();
            if (changedInterval || intervalAction == empty) {
                intervalAction = new SettingsValueCallback(viewModel, 2);
                composer.updateRememberedValue(intervalAction);
            }
            boolean changedTheme = composer.changedInstance(viewModel);
            Object themeAction = composer.rememberedValue();
            if (changedTheme || themeAction == empty) {
                themeAction = new SettingsValueCallback(viewModel, 3);
                composer.updateRememberedValue(themeAction);
            }
            boolean changedOpen = composer.changedInstance(viewModel);
            Object openVolcengineAction = composer.rememberedValue();
            if (changedOpen || openVolcengineAction == empty) {
                openVolcengineAction = new SettingsCallback(viewModel, 0);
                composer.updateRememberedValue(openVolcengineAction);
            }
            // The alert action also captures the context and the activity launcher, so a change to
            // any of the three rebuilds it.
            boolean changedAlertEnabled = composer.changedInstance(viewModel) | composer.changedInstance(context) | composer.changedInstance(launcher);
            Object alertEnabledAction = composer.rememberedValue();
            if (changedAlertEnabled || alertEnabledAction == empty) {
                alertEnabledAction = new AlertEnabledCallback(viewModel, context, launcher);
                composer.updateRememberedValue(alertEnabledAction);
            }
            boolean changedNumberDialog = composer.changedInstance(viewModel);
            Object numberDialogAction = composer.rememberedValue();
            if (changedNumberDialog || numberDialogAction == empty) {
                numberDialogAction = new SettingsCallback(viewModel, 1);
                composer.updateRememberedValue(numberDialogAction);
            }
            boolean changedRateDialog = composer.changedInstance(viewModel);
            Object rateDialogAction = composer.rememberedValue();
            if (changedRateDialog || rateDialogAction == empty) {
                rateDialogAction = new SettingsCallback(viewModel, 2);
                composer.updateRememberedValue(rateDialogAction);
            }
            // onBack sits in slot 0 here but in slot 1 of SettingsContent, so its pair is
            // shifted up by three and the other slots are left for SettingsContent to compute.
            SettingsContent(state, onBack, (Function2) platformEnabledAction, (Function1) editKeyAction, (Function1) intervalAction, (Function1) themeAction, (Function0) openVolcengineAction, (Function1) alertEnabledAction, (Function0) numberDialogAction, (Function0) rateDialogAction, composer, dirty << 3 & 0x70);
            // The key dialog is composed only while the state names a platform being edited.
            PlatformType editingPlatform = uiState.getValue().editingPlatform;
            Double optionalValue = null;
            if (editingPlatform != null) {
                // Each optional dialog opens its own group with a distinct key and the else side
                // opens an empty one, so slots stay aligned whether or not the dialog shows;
                // composer.endReplaceGroup() closes whichever group was opened.
                composer.startReplaceGroup(1286915174);
                // The first match wins: the loop stops at the first config whose platform equals
                // editingPlatform. An empty or unmatched list leaves found null.
                Iterator iterator = uiState.getValue().platforms.iterator();
                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (((PlatformConfig) found).platform != editingPlatform);
                PlatformConfig editingConfig = (PlatformConfig) found;
                String apiKey;
                // When no config matches or its key is null, the dialog opens with an empty key.
                if (editingConfig == null || (apiKey = editingConfig.apiKey) == null) {
                    apiKey = "";
                }
                // The same search runs again for the enabled flag. With no match, enabled is
                // false.
                Iterator iterator1 = uiState.getValue().platforms.iterator();
                Object found1;
                do {
                    if (!iterator1.hasNext()) {
                        found1 = null;
                        break;
                    }
                    found1 = iterator1.next();
                } while (((PlatformConfig) found1).platform != editingPlatform);
                PlatformConfig editingConfig1 = (PlatformConfig) found1;
                boolean enabled = editingConfig1 != null && editingConfig1.enabled;
                Context dialogContext = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                boolean changedDismiss = composer.changedInstance(viewModel);
                Object dismissAction = composer.rememberedValue();
                if (changedDismiss || dismissAction == empty) {
                    dismissAction = new SettingsCallback(viewModel, 3);
                    composer.updateRememberedValue(dismissAction);
                }
                boolean changedConfirm = composer.changedInstance(viewModel);
                Object confirmAction = composer.rememberedValue();
                if (changedConfirm || confirmAction == empty) {
                    confirmAction = new SettingsStateCallback(viewModel, 1);
                    composer.updateRememberedValue(confirmAction);
                }
                boolean changedEnabled = composer.changedInstance(viewModel);
                Object enabledAction = composer.rememberedValue();
                if (changedEnabled || enabledAction == empty) {
                    enabledAction = new SettingsStateCallback(viewModel, 2);
                    composer.updateRememberedValue(enabledAction);
                }
                // The open-page action is keyed on the context read for the dialog, not on the
                // view model, so it is rebuilt when the context instance changes.
                boolean changedContext = composer.changedInstance(dialogContext);
                Object openPlatformAction = composer.rememberedValue();
                if (changedContext || openPlatformAction == empty) {
                    openPlatformAction = new OpenPlatformPage(dialogContext);
                    composer.updateRememberedValue(openPlatformAction);
                }
                boolean changedRemoveKey = composer.changedInstance(viewModel);
                Object removeKeyAction = composer.rememberedValue();
                if (changedRemoveKey || removeKeyAction == empty) {
                    removeKeyAction = new SettingsValueCallback(viewModel, 4);
                    composer.updateRememberedValue(removeKeyAction);
                }
                // Passing 0 as changed gives the dialog no precomputed slot states.
                ApiKeyDialogKt.ApiKeyDialog(editingPlatform, apiKey, enabled, (Function0) dismissAction, (Function2) confirmAction, (Function2) enabledAction, (Function1) openPlatformAction, (Function1) removeKeyAction, composer, 0);
            } else {
                composer.startReplaceGroup(1286915173);
            }
            composer.endReplaceGroup();
            // The optional-value dialog always reads the VOLCENGINE_ARK config, whatever platform
            // is being edited.
            if (uiState.getValue().showOptionalDialog) {
                composer.startReplaceGroup(1287787390);
                Iterator iterator = uiState.getValue().platforms.iterator();
                Object found;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (((PlatformConfig) found).platform != PlatformType.VOLCENGINE_ARK);
                PlatformConfig arkConfig = (PlatformConfig) found;
                // With no such config, optionalValue stays null and the field opens empty.
                if (arkConfig != null) {
                    optionalValue = arkConfig.optionalValue;
                }
                boolean changedDismiss = composer.changedInstance(viewModel);
                Object dismissAction = composer.rememberedValue();
                if (changedDismiss || dismissAction == empty) {
                    dismissAction = new SettingsCallback(viewModel, 4);
                    composer.updateRememberedValue(dismissAction);
                }
                boolean changedValue = composer.changedInstance(viewModel);
                Object valueAction = composer.rememberedValue();
                if (changedValue || valueAction == empty) {
                    valueAction = new SettingsValueCallback(viewModel, 5);
                    composer.updateRememberedValue(valueAction);
                }
                OptionalNumberField(optionalValue, (Function0) dismissAction, (Function1) valueAction, composer, 0);
            } else {
                // This else key is reused by the rate and number branches. Each group is closed
                // before the next one opens, so the repeated key sits at separate sibling
                // positions.
                composer.startReplaceGroup(1281922841);
            }
            composer.endReplaceGroup();
            if (uiState.getValue().showRateDialog) {
                composer.startReplaceGroup(1288174208);
                double rate = uiState.getValue().rateValue;
                boolean changedDismiss = composer.changedInstance(viewModel);
                Object dismissAction = composer.rememberedValue();
                if (changedDismiss || dismissAction == empty) {
                    dismissAction = new SettingsCallback(viewModel, 5);
                    composer.updateRememberedValue(dismissAction);
                }
                boolean changedValue = composer.changedInstance(viewModel);
                Object valueAction = composer.rememberedValue();
                if (changedValue || valueAction == empty) {
                    valueAction = new SettingsValueCallback(viewModel, 6);
                    composer.updateRememberedValue(valueAction);
                }
                // The rate dialog's dismiss is SettingsCallback 5 and its confirm is
                // SettingsValueCallback 6.
                RateInputField(rate, (Function0) dismissAction, (Function1) valueAction, composer, 0);
            } else {
                composer.startReplaceGroup(1281922841);
            }
            composer.endReplaceGroup();
            if (uiState.getValue().showNumberDialog) {
                composer.startReplaceGroup(1288465980);
                double number = uiState.getValue().numberValue;
                boolean changedDismiss = composer.changedInstance(viewModel);
                Object dismissAction = composer.rememberedValue();
                if (changedDismiss || dismissAction == empty) {
                    dismissAction = new SettingsCallback(viewModel, 6);
                    composer.updateRememberedValue(dismissAction);
                }
                boolean changedValue = composer.changedInstance(viewModel);
                Object valueAction = composer.rememberedValue();
                if (changedValue || valueAction == empty) {
                    // Across this method, SettingsValueCallback indexes 0 to 6, SettingsCallback
                    // indexes 0 to 6 and SettingsStateCallback indexes 0 to 2 each appear exactly
                    // once, each bound to the same view model.
                    valueAction = new SettingsValueCallback(viewModel, 0);
                    composer.updateRememberedValue(valueAction);
                }
                NumberInputField(number, (Function0) dismissAction, (Function1) valueAction, composer, 0);
            } else {
                composer.startReplaceGroup(1281922841);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object carries changed, kind 1 and onBack. The same class also builds
            // SettingsContent's top bar (kind 3) and the dialogs' dismiss buttons.
            scope.updateScope(new CloseActionLambda(changed, 1, onBack));
        }
    }

    /**
     * Card for picking the theme from three fixed ids. The content gets the id/label pairs,
     * selectedId and onThemeChange.
     */
    public static final void ThemeSelector(String selectedId, Function1<Object, Unit> onThemeChange, Composer composer, int changed) {
        composer.startRestartGroup(-898557509);
        int dirty = (composer.changed(selectedId) ? 4 : 2) | changed | (composer.changedInstance(onThemeChange) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // Only the labels are localized; the ids stay as the fixed strings system, light and
            // dark. stringResource is read on each run, so the labels follow the current
            // configuration.
            List<Pair<String, String>> themes = CollectionsKt.listOf(new Pair[]{new Pair("system", StringResources_androidKt.stringResource(2131296498, composer, 0)), new Pair("light", StringResources_androidKt.stringResource(2131296499, composer, 0)), new Pair("dark", StringResources_androidKt.stringResource(2131296497, composer, 0))});
            CardKt.Card(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1551008339, true, new OptionSelectorContent(themes, selectedId, onThemeChange), composer, 54), composer, 196614, 30);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ThemeSelectorRestart(changed, selectedId, onThemeChange));
        }
    }

    /**
     * One row: a weighted column with the label above the value, followed by a text button that
     * calls onClick. The row and column nodes are built by hand with the same steps Compose's Row
     * and Column layouts use.
     */
    public static final void InfoRow(String label, String value, Function0<Unit> onClick, Composer composer, int changed) {
        composer.startRestartGroup(476789993);
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(value) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Modifier rowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            // The row places children from the start and centers them vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 54);
            int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
            // While the composer is inserting, a new layout node is created. Otherwise the node
            // already at this position is reused, and only the setters below update it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
            Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            NodeUpdater.set(setLocals, composer, rowLocals);
            Function2<ComposeUiNode, Integer, Unit> setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            NodeUpdater.setCompositeKeyHash(composer, rowHash, setHash);
            Function1<Object, Unit> applyHash = NodeUpdater.afterCompositeKeyHash;
            NodeUpdater.init(composer, applyHash);
            Function2<ComposeUiNode, Modifier, Unit> setModifier = ComposeUiNode.Companion.getSetModifier();
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            // Weight 1 with fill true makes the text column take all the width left after the
            // button is measured.
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, weight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, columnLocals);
            NodeUpdater.setCompositeKeyHashAndInit(columnHash, composer, setHash, composer, applyHash);
            NodeUpdater.set(setModifier, composer, columnMaterialized);
            ProvidableCompositionLocal<Typography> typography = TypographyKt.getLocalTypography();
            // dirty & 0xe hands the label's slot to the first Text.
            Material3.Text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, composer.consume(typography).getBodyMedium(), composer, dirty & 0xe, 0, 131070);
            TextStyle valueStyle = composer.consume(typography).getBodySmall();
            // dirty >> 3 & 0xe moves the value's slot (bits 4-6) down to the first slot of this
            // Text.
            Material3.Text(value, null, Material3.onSurfaceVariant(composer.consume(ColorSchemeKt.getLocalColorScheme())), 0L, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer, dirty >> 3 & 0xe, 0,
                    131066);
            // The first endNode() closes the column node and the second closes the row; the order
            // must mirror the two node starts above.
            composer.endNode();
            // dirty >> 6 & 0xe moves onClick's slot (bits 7-9) down to TextButton's first slot.
            ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, SettingsTexts.openButton, composer, dirty >> 6 & 0xe | 0x30000000, 510);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new InfoRowRestart(label, value, onClick, changed));
        }
    }

    /**
     * Renders a number for an input field: whole values without decimals, other values rounded to
     * two places.
     */
    public static final String formatDecimal(double d) {
        // 5.0 gives "5", -3.0 gives "-3", 2.5 gives "2.50" and 0.333 gives "0.33". Locale.US keeps
        // a dot separator on devices whose locale uses a comma. NaN and values beyond the long
        // range fail the cast check and take the format branch, so 1e20 prints all its digits
        // followed by ".00".
        return d == (double) (long) d ? String.valueOf((long) d) : String.format(Locale.US, "%.2f", d);
    }
}
