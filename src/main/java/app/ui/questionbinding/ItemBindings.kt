/*
 * Gathers in one open class a set of unrelated interface implementations, plus a companion that
 * holds shared constants and static helpers. Most type-checker queries go unchanged to
 * TypeCheckerContext.Defaults, and several of them also pass this instance along as an extra
 * argument. A few queries are answered locally, either with an instanceof test or by chaining two
 * of this class's own overridable methods. The other interfaces get empty bodies or small local
 * answers: a fresh TreeMap, a remote log entry for a failed host sync, or a new UserInfo.
 * Instances have no fields, so no call depends on another having run first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.questionbinding

import android.content.Context
import android.text.Editable
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import app.lifecycle.Action
import arrays.ArrayUtils
import assessments.submit.ui.AnswerTextWatcher
import assessments.submit.ui.CharacterCountTextWatcher
import assessments.submit.ui.ChoiceToggleListener
import assessments.submit.ui.SubmitAssessmentViewModel
import callbacks.SuccessCallback
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.sciotovalleyoh.R
import com.google.android.gms.internal.measurement.v9_2
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.gson.internal.ObjectConstructor
import constants.IntegerLiteralType
import dagger.android.AndroidInjector
import descriptors.TypeParameterDescriptor
import flags.FlagRegistry
import flags.FlagValueSupplier
import kotlinx.coroutines.internal.Symbol
import logging.RemoteLogger
import question.ui.AnswerChoiceUI
import question.ui.QuestionUI
import runtime.RuntimeLoggers
import session.UserInfoSource
import stubtypes.StubType
import sync.HostSyncListener
import theme.ThemeUtils
import typechecker.CaptureStatus
import typechecker.TypeCheckerContext
import typechecker.TypeCheckerState
import types.ArgumentVariance
import types.CaptureKind
import types.ClassDescriptor
import types.ConcreteTypeConstructor
import types.SimpleType
import types.TypeAliasExpansion
import types.TypeSubstitution
import types.UnwrappedType
import typesystem.ClassType
import typesystem.ErasedType
import typesystem.FlexibleType
import typesystem.InferenceMode
import typesystem.Marker
import typesystem.ParameterizedType
import typesystem.Type
import typesystem.TypeArgument
import typesystem.TypeArgumentList
import typesystem.TypeConstructor
import typesystem.TypeVariable
import typesystem.Variance
import typesystem.WildcardType
import userinfo.UserInfo
import java.util.TreeMap

/**
 * Has no constructor parameters and no instance fields, so every instance answers the same way.
 * Because the class is open, a subclass can override members such as getTypeConstructor or
 * isFinalClassConstructor, and the chained checks below call those through this instance.
 */
open class ItemBindings : ObjectConstructor<Any>, HostSyncListener, TypeCheckerContext, UserInfoSource,
    FlagValueSupplier, Action, AndroidInjector<DocumentsBottomSheetDialog>, SuccessCallback {

    companion object {
        /**
         * Shared instance built with the no-argument constructor. It is a separate object from
         * INSTANCE, so an identity check between the two is false even though they behave alike.
         */
        @JvmField
        val DEFAULT = ItemBindings()

        /**
         * Second shared instance, built exactly like DEFAULT; code holding DEFAULT and code
         * holding INSTANCE refer to two different objects.
         */
        @JvmField
        val INSTANCE = ItemBindings()

        /**
         * Attribute ids are drawn from three R classes: the platform android.R, the stetho R and
         * the app's own R. When an array like this is passed to obtainStyledAttributes, each id's
         * position becomes its index in the returned TypedArray. Reordering the entries therefore
         * shifts every index that readers rely on.
         */
        @JvmField
        val APP_BAR_ATTRS = intArrayOf(
            android.R.attr.background, android.R.attr.touchscreenBlocksFocus,
            android.R.attr.keyboardNavigationCluster, com.facebook.stetho.R.attr.elevation,
            R.attr.expanded, R.attr.liftOnScroll, R.attr.liftOnScrollTargetViewId, R.attr.statusBarForeground
        )

        /**
         * Three scroll-related layout attribute ids; the same index rule applies, so position 0 is
         * layout_scrollEffect.
         */
        @JvmField
        val SCROLL_EFFECT_ATTRS = intArrayOf(
            R.attr.layout_scrollEffect, R.attr.layout_scrollFlags, R.attr.layout_scrollInterpolator
        )

        /**
         * Twelve badge attribute ids, all taken from the app's R class.
         */
        @JvmField
        val BADGE_ATTRS = intArrayOf(
            R.attr.backgroundColor, R.attr.badgeGravity, R.attr.badgeRadius, R.attr.badgeTextColor,
            R.attr.badgeWidePadding, R.attr.badgeWithTextRadius, R.attr.horizontalOffset,
            R.attr.horizontalOffsetWithText, R.attr.maxCharacterCount, R.attr.number, R.attr.verticalOffset,
            R.attr.verticalOffsetWithText
        )

        /**
         * Index 0 is the platform indeterminate attribute, and the eight entries after it come
         * from the app's R.
         */
        @JvmField
        val PROGRESS_INDICATOR_ATTRS = intArrayOf(
            android.R.attr.indeterminate, R.attr.hideAnimationBehavior, R.attr.indicatorColor,
            R.attr.minHideDelay, R.attr.showAnimationBehavior, R.attr.showDelay, R.attr.trackColor,
            R.attr.trackCornerRadius, R.attr.trackThickness
        )

        /**
         * backgroundTint and elevation come from the stetho R class and the rest from the app's R.
         * The array can mix them freely because each entry is only an int id.
         */
        @JvmField
        val BOTTOM_BAR_ATTRS = intArrayOf(
            com.facebook.stetho.R.attr.backgroundTint, com.facebook.stetho.R.attr.elevation,
            R.attr.fabAlignmentMode, R.attr.fabAnimationMode, R.attr.fabCradleMargin,
            R.attr.fabCradleRoundedCornerRadius, R.attr.fabCradleVerticalOffset, R.attr.hideOnScroll,
            R.attr.navigationIconTint, R.attr.paddingBottomSystemWindowInsets,
            R.attr.paddingLeftSystemWindowInsets, R.attr.paddingRightSystemWindowInsets
        )

        /**
         * Two ids: platform minHeight at index 0, then itemHorizontalTranslationEnabled at index
         * 1.
         */
        @JvmField
        val BOTTOM_NAVIGATION_ATTRS = intArrayOf(
            android.R.attr.minHeight, R.attr.itemHorizontalTranslationEnabled
        )

        /**
         * Three platform ids come first, then one stetho id, then app ids. The inset entries
         * repeat ids also listed in SYSTEM_WINDOW_INSETS_ATTRS; an id may appear in any number of
         * these arrays, each time at its own index.
         */
        @JvmField
        val BOTTOM_SHEET_ATTRS = intArrayOf(
            android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
            com.facebook.stetho.R.attr.backgroundTint, R.attr.behavior_draggable, R.attr.behavior_expandedOffset,
            R.attr.behavior_fitToContents, R.attr.behavior_halfExpandedRatio, R.attr.behavior_hideable,
            R.attr.behavior_peekHeight, R.attr.behavior_saveFlags, R.attr.behavior_skipCollapsed,
            R.attr.gestureInsetBottomIgnored, R.attr.marginLeftSystemWindowInsets,
            R.attr.marginRightSystemWindowInsets, R.attr.marginTopSystemWindowInsets,
            R.attr.paddingBottomSystemWindowInsets, R.attr.paddingLeftSystemWindowInsets,
            R.attr.paddingRightSystemWindowInsets, R.attr.paddingTopSystemWindowInsets,
            R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay
        )

        /**
         * Platform minWidth and minHeight take indices 0 and 1, ahead of the card-specific app
         * attributes.
         */
        @JvmField
        val CARD_ATTRS = intArrayOf(
            android.R.attr.minWidth, android.R.attr.minHeight, R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation,
            R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding,
            R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight,
            R.attr.contentPaddingTop
        )

        /**
         * Seven platform text and state ids come first (indices 0 to 6), so the first
         * chip-specific entry, checkedIcon, is at index 7.
         */
        @JvmField
        val CHIP_ATTRS = intArrayOf(
            android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable,
            R.attr.checkedIcon, R.attr.checkedIconEnabled, R.attr.checkedIconTint, R.attr.checkedIconVisible,
            R.attr.chipBackgroundColor, R.attr.chipCornerRadius, R.attr.chipEndPadding, R.attr.chipIcon,
            R.attr.chipIconEnabled, R.attr.chipIconSize, R.attr.chipIconTint, R.attr.chipIconVisible,
            R.attr.chipMinHeight, R.attr.chipMinTouchTargetSize, R.attr.chipStartPadding, R.attr.chipStrokeColor,
            R.attr.chipStrokeWidth, R.attr.chipSurfaceColor, com.facebook.stetho.R.attr.closeIcon,
            R.attr.closeIconEnabled, R.attr.closeIconEndPadding, R.attr.closeIconSize,
            R.attr.closeIconStartPadding, R.attr.closeIconTint, R.attr.closeIconVisible,
            R.attr.ensureMinTouchTargetSize, R.attr.hideMotionSpec, R.attr.iconEndPadding,
            R.attr.iconStartPadding, R.attr.rippleColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay,
            R.attr.showMotionSpec, R.attr.textEndPadding, R.attr.textStartPadding
        )

        /**
         * Selection and spacing ids for a group of chips; the same index rule applies, with
         * checkedChip at index 0.
         */
        @JvmField
        val CHIP_GROUP_ATTRS = intArrayOf(
            R.attr.checkedChip, R.attr.chipSpacing, R.attr.chipSpacingHorizontal, R.attr.chipSpacingVertical,
            R.attr.selectionRequired, R.attr.singleLine, R.attr.singleSelection
        )

        /**
         * Direction, inset and size ids for a circular indicator, in that order.
         */
        @JvmField
        val CIRCULAR_INDICATOR_ATTRS = intArrayOf(
            R.attr.indicatorDirectionCircular, R.attr.indicatorInset, R.attr.indicatorSize
        )

        @JvmField
        val CLOCK_FACE_ATTRS = intArrayOf(
            R.attr.clockFaceBackgroundColor, R.attr.clockNumberTextColor
        )

        /**
         * The materialCircleRadius entry here is the same id that CIRCLE_RADIUS_ATTRS holds on its
         * own.
         */
        @JvmField
        val CLOCK_HAND_ATTRS = intArrayOf(
            R.attr.clockHandColor, R.attr.materialCircleRadius, R.attr.selectorSize
        )

        /**
         * title is the only stetho id in this list; every other entry comes from the app's R.
         */
        @JvmField
        val COLLAPSING_TOOLBAR_ATTRS = intArrayOf(
            R.attr.collapsedTitleGravity, R.attr.collapsedTitleTextAppearance, R.attr.collapsedTitleTextColor,
            R.attr.contentScrim, R.attr.expandedTitleGravity, R.attr.expandedTitleMargin,
            R.attr.expandedTitleMarginBottom, R.attr.expandedTitleMarginEnd, R.attr.expandedTitleMarginStart,
            R.attr.expandedTitleMarginTop, R.attr.expandedTitleTextAppearance, R.attr.expandedTitleTextColor,
            R.attr.extraMultilineHeightEnabled, R.attr.forceApplySystemWindowInsetTop, R.attr.maxLines,
            R.attr.scrimAnimationDuration, R.attr.scrimVisibleHeightTrigger, R.attr.statusBarScrim,
            com.facebook.stetho.R.attr.title, R.attr.titleCollapseMode, R.attr.titleEnabled,
            R.attr.titlePositionInterpolator, R.attr.toolbarId
        )

        @JvmField
        val COLLAPSE_MODE_ATTRS = intArrayOf(
            R.attr.layout_collapseMode, R.attr.layout_collapseParallaxMultiplier
        )

        /**
         * elevation, at index 1, is the only stetho id in this list.
         */
        @JvmField
        val EXTENDED_FAB_ATTRS = intArrayOf(
            R.attr.collapsedSize, com.facebook.stetho.R.attr.elevation, R.attr.extendMotionSpec,
            R.attr.hideMotionSpec, R.attr.showMotionSpec, R.attr.shrinkMotionSpec
        )

        /**
         * AUTO_HIDE_ATTRS below holds only the first of these two ids, behavior_autoHide.
         */
        @JvmField
        val AUTO_HIDE_SHRINK_ATTRS = intArrayOf(
            R.attr.behavior_autoHide, R.attr.behavior_autoShrink
        )

        /**
         * Starts with platform enabled at index 0. backgroundTint, backgroundTintMode and
         * elevation come from the stetho R class.
         */
        @JvmField
        val FAB_ATTRS = intArrayOf(
            android.R.attr.enabled, com.facebook.stetho.R.attr.backgroundTint,
            com.facebook.stetho.R.attr.backgroundTintMode, R.attr.borderWidth, com.facebook.stetho.R.attr.elevation,
            R.attr.ensureMinTouchTargetSize, R.attr.fabCustomSize, R.attr.fabSize, R.attr.hideMotionSpec,
            R.attr.hoveredFocusedTranslationZ, R.attr.maxImageSize, R.attr.pressedTranslationZ,
            R.attr.rippleColor, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.showMotionSpec,
            R.attr.useCompatPadding
        )

        @JvmField
        val AUTO_HIDE_ATTRS = intArrayOf(R.attr.behavior_autoHide)

        @JvmField
        val FLOW_SPACING_ATTRS = intArrayOf(R.attr.itemSpacing, R.attr.lineSpacing)

        /**
         * Two platform ids come first, then the app's foregroundInsidePadding at index 2.
         */
        @JvmField
        val FOREGROUND_ATTRS = intArrayOf(
            android.R.attr.foreground, android.R.attr.foregroundGravity, R.attr.foregroundInsidePadding
        )

        /**
         * Seven inset ids: three margins (left, right, top) followed by four paddings (bottom,
         * left, right, top).
         */
        @JvmField
        val SYSTEM_WINDOW_INSETS_ATTRS = intArrayOf(
            R.attr.marginLeftSystemWindowInsets, R.attr.marginRightSystemWindowInsets,
            R.attr.marginTopSystemWindowInsets, R.attr.paddingBottomSystemWindowInsets,
            R.attr.paddingLeftSystemWindowInsets, R.attr.paddingRightSystemWindowInsets,
            R.attr.paddingTopSystemWindowInsets
        )

        @JvmField
        val LINEAR_INDICATOR_ATTRS = intArrayOf(
            R.attr.indeterminateAnimationType, R.attr.indicatorDirectionLinear
        )

        /**
         * Four inset ids, ordered bottom, end, start, top.
         */
        @JvmField
        val BACKGROUND_INSET_ATTRS = intArrayOf(
            R.attr.backgroundInsetBottom, R.attr.backgroundInsetEnd, R.attr.backgroundInsetStart,
            R.attr.backgroundInsetTop
        )

        /**
         * inputType is the platform id at index 0; simpleItemLayout and simpleItems follow at
         * indices 1 and 2.
         */
        @JvmField
        val AUTO_COMPLETE_ATTRS = intArrayOf(
            android.R.attr.inputType, R.attr.simpleItemLayout, R.attr.simpleItems
        )

        /**
         * Platform background, the four insets and checkable fill indices 0 to 5. The stetho ids
         * cover the tint, tint mode, elevation, icon and icon tint entries.
         */
        @JvmField
        val BUTTON_ATTRS = intArrayOf(
            android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight,
            android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable,
            com.facebook.stetho.R.attr.backgroundTint, com.facebook.stetho.R.attr.backgroundTintMode,
            R.attr.cornerRadius, com.facebook.stetho.R.attr.elevation, com.facebook.stetho.R.attr.icon,
            R.attr.iconGravity, R.attr.iconPadding, R.attr.iconSize, com.facebook.stetho.R.attr.iconTint,
            com.facebook.stetho.R.attr.iconTintMode, R.attr.rippleColor, R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay, R.attr.strokeColor, R.attr.strokeWidth
        )

        /**
         * Shares the selectionRequired and singleSelection ids with CHIP_GROUP_ATTRS, but they sit
         * at indices 1 and 2 here and at 4 and 6 there. An index is therefore meaningful only for
         * the array it came from.
         */
        @JvmField
        val BUTTON_GROUP_ATTRS = intArrayOf(
            R.attr.checkedButton, R.attr.selectionRequired, R.attr.singleSelection
        )

        /**
         * windowFullscreen is the only platform id, at index 0.
         */
        @JvmField
        val CALENDAR_ATTRS = intArrayOf(
            android.R.attr.windowFullscreen, R.attr.dayInvalidStyle, R.attr.daySelectedStyle, R.attr.dayStyle,
            R.attr.dayTodayStyle, R.attr.nestedScrollable, R.attr.rangeFillColor, R.attr.yearSelectedStyle,
            R.attr.yearStyle, R.attr.yearTodayStyle
        )

        /**
         * Four platform inset ids come first, in the order left, right, top, bottom, followed by
         * the item styling ids.
         */
        @JvmField
        val CALENDAR_ITEM_ATTRS = intArrayOf(
            android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
            android.R.attr.insetBottom, R.attr.itemFillColor, R.attr.itemShapeAppearance,
            R.attr.itemShapeAppearanceOverlay, R.attr.itemStrokeColor, R.attr.itemStrokeWidth,
            R.attr.itemTextColor
        )

        /**
         * state_dragged, a state id, is listed alongside the ordinary styling ids, at index 10.
         */
        @JvmField
        val CHECKABLE_CARD_ATTRS = intArrayOf(
            android.R.attr.checkable, R.attr.cardForegroundColor, R.attr.checkedIcon, R.attr.checkedIconGravity,
            R.attr.checkedIconMargin, R.attr.checkedIconSize, R.attr.checkedIconTint, R.attr.rippleColor,
            R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.state_dragged, R.attr.strokeColor,
            R.attr.strokeWidth
        )

        /**
         * buttonTint comes from the stetho R class. BUTTON_TINT_ATTRS below holds the same first
         * and last ids, without centerIfNoTextEnabled.
         */
        @JvmField
        val CHECK_BOX_ATTRS = intArrayOf(
            com.facebook.stetho.R.attr.buttonTint, R.attr.centerIfNoTextEnabled, R.attr.useMaterialThemeColors
        )

        @JvmField
        val DIVIDER_ATTRS = intArrayOf(
            R.attr.dividerColor, R.attr.dividerInsetEnd, R.attr.dividerInsetStart, R.attr.dividerThickness,
            R.attr.lastItemDecorated
        )

        @JvmField
        val BUTTON_TINT_ATTRS = intArrayOf(
            com.facebook.stetho.R.attr.buttonTint, R.attr.useMaterialThemeColors
        )

        /**
         * This shapeAppearance and shapeAppearanceOverlay pair also appears inside many of the
         * larger arrays in this companion.
         */
        @JvmField
        val SHAPE_ATTRS = intArrayOf(R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay)

        /**
         * lineHeight is listed twice, once from android.R and once from the stetho R class. These
         * are separate ids, read at indices 1 and 2.
         */
        @JvmField
        val LINE_HEIGHT_ATTRS = intArrayOf(
            android.R.attr.letterSpacing, android.R.attr.lineHeight, com.facebook.stetho.R.attr.lineHeight
        )

        /**
         * Same as LINE_HEIGHT_ATTRS except that index 0 is textAppearance instead of
         * letterSpacing.
         */
        @JvmField
        val TEXT_LINE_HEIGHT_ATTRS = intArrayOf(
            android.R.attr.textAppearance, android.R.attr.lineHeight, com.facebook.stetho.R.attr.lineHeight
        )

        @JvmField
        val TIME_PICKER_ATTRS = intArrayOf(R.attr.clockIcon, R.attr.keyboardIcon)

        @JvmField
        val TOOLBAR_ATTRS = intArrayOf(
            R.attr.logoAdjustViewBounds, R.attr.logoScaleType, R.attr.navigationIconTint,
            R.attr.subtitleCentered, R.attr.titleCentered
        )

        /**
         * Platform height, width and color fill indices 0 to 2, ahead of the app's
         * marginHorizontal and shapeAppearance.
         */
        @JvmField
        val ACTIVE_INDICATOR_ATTRS = intArrayOf(
            android.R.attr.height, android.R.attr.width, android.R.attr.color, R.attr.marginHorizontal,
            R.attr.shapeAppearance
        )

        /**
         * The first two ids and the last one, menu, come from the stetho R class; everything
         * between them comes from the app's R.
         */
        @JvmField
        val NAVIGATION_BAR_ATTRS = intArrayOf(
            com.facebook.stetho.R.attr.backgroundTint, com.facebook.stetho.R.attr.elevation,
            R.attr.itemActiveIndicatorStyle, R.attr.itemBackground, R.attr.itemIconSize, R.attr.itemIconTint,
            R.attr.itemPaddingBottom, R.attr.itemPaddingTop, R.attr.itemRippleColor,
            R.attr.itemTextAppearanceActive, R.attr.itemTextAppearanceInactive, R.attr.itemTextColor,
            R.attr.labelVisibilityMode, com.facebook.stetho.R.attr.menu
        )

        @JvmField
        val NAVIGATION_RAIL_ATTRS = intArrayOf(
            R.attr.headerLayout, R.attr.itemMinHeight, R.attr.menuGravity, R.attr.paddingBottomSystemWindowInsets,
            R.attr.paddingTopSystemWindowInsets
        )

        /**
         * Four platform ids come first: layout_gravity, background, fitsSystemWindows and
         * maxWidth.
         */
        @JvmField
        val NAVIGATION_DRAWER_ATTRS = intArrayOf(
            android.R.attr.layout_gravity, android.R.attr.background, android.R.attr.fitsSystemWindows,
            android.R.attr.maxWidth, R.attr.bottomInsetScrimEnabled, R.attr.dividerInsetEnd,
            R.attr.dividerInsetStart, R.attr.drawerLayoutCornerSize, com.facebook.stetho.R.attr.elevation,
            R.attr.headerLayout, R.attr.itemBackground, R.attr.itemHorizontalPadding, R.attr.itemIconPadding,
            R.attr.itemIconSize, R.attr.itemIconTint, R.attr.itemMaxLines, R.attr.itemShapeAppearance,
            R.attr.itemShapeAppearanceOverlay, R.attr.itemShapeFillColor, R.attr.itemShapeInsetBottom,
            R.attr.itemShapeInsetEnd, R.attr.itemShapeInsetStart, R.attr.itemShapeInsetTop,
            R.attr.itemTextAppearance, R.attr.itemTextColor, R.attr.itemVerticalPadding,
            com.facebook.stetho.R.attr.menu, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay,
            R.attr.subheaderColor, R.attr.subheaderInsetEnd, R.attr.subheaderInsetStart,
            R.attr.subheaderTextAppearance, R.attr.topInsetScrimEnabled
        )

        @JvmField
        val CIRCLE_RADIUS_ATTRS = intArrayOf(R.attr.materialCircleRadius)

        /**
         * minSeparation is at index 0 and values at index 1.
         */
        @JvmField
        val RANGE_SLIDER_ATTRS = intArrayOf(R.attr.minSeparation, R.attr.values)

        @JvmField
        val INSET_FOREGROUND_ATTRS = intArrayOf(R.attr.insetForeground)

        @JvmField
        val OVERLAP_TOP_ATTRS = intArrayOf(R.attr.behavior_overlapTop)

        /**
         * A general cornerFamily id is followed by four per-corner family ids (BottomLeft,
         * BottomRight, TopLeft, TopRight). cornerSize and its four corners then repeat the same
         * pattern.
         */
        @JvmField
        val SHAPE_APPEARANCE_ATTRS = intArrayOf(
            R.attr.cornerFamily, R.attr.cornerFamilyBottomLeft, R.attr.cornerFamilyBottomRight,
            R.attr.cornerFamilyTopLeft, R.attr.cornerFamilyTopRight, R.attr.cornerSize,
            R.attr.cornerSizeBottomLeft, R.attr.cornerSizeBottomRight, R.attr.cornerSizeTopLeft,
            R.attr.cornerSizeTopRight
        )

        /**
         * Seven contentPadding ids, including both the start/end and the left/right variants,
         * followed by the shape and stroke ids.
         */
        @JvmField
        val SHAPEABLE_IMAGE_ATTRS = intArrayOf(
            R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingEnd,
            R.attr.contentPaddingLeft, R.attr.contentPaddingRight, R.attr.contentPaddingStart,
            R.attr.contentPaddingTop, R.attr.shapeAppearance, R.attr.shapeAppearanceOverlay, R.attr.strokeColor,
            R.attr.strokeWidth
        )

        /**
         * Five platform ids (enabled, value, stepSize, valueFrom, valueTo) fill indices 0 to 4;
         * the halo, thumb, tick and track ids follow.
         */
        @JvmField
        val SLIDER_ATTRS = intArrayOf(
            android.R.attr.enabled, android.R.attr.value, android.R.attr.stepSize, android.R.attr.valueFrom,
            android.R.attr.valueTo, R.attr.haloColor, R.attr.haloRadius, R.attr.labelBehavior, R.attr.labelStyle,
            R.attr.thumbColor, R.attr.thumbElevation, R.attr.thumbRadius, R.attr.thumbStrokeColor,
            R.attr.thumbStrokeWidth, R.attr.tickColor, R.attr.tickColorActive, R.attr.tickColorInactive,
            R.attr.tickVisible, R.attr.trackColor, R.attr.trackColorActive, R.attr.trackColorInactive,
            R.attr.trackHeight
        )

        /**
         * Platform maxWidth is at index 0. Three stetho ids for tint, tint mode and elevation sit
         * in the middle among the app's ids.
         */
        @JvmField
        val SNACKBAR_ATTRS = intArrayOf(
            android.R.attr.maxWidth, R.attr.actionTextColorAlpha, R.attr.animationMode,
            R.attr.backgroundOverlayColorAlpha, com.facebook.stetho.R.attr.backgroundTint,
            com.facebook.stetho.R.attr.backgroundTintMode, com.facebook.stetho.R.attr.elevation,
            R.attr.maxActionInlineWidth
        )

        /**
         * Holds useMaterialThemeColors alone; the same id ends both CHECK_BOX_ATTRS and
         * BUTTON_TINT_ATTRS.
         */
        @JvmField
        val THEME_COLORS_ATTRS = intArrayOf(R.attr.useMaterialThemeColors)

        /**
         * All three are platform ids: icon, layout and text.
         */
        @JvmField
        val TAB_ITEM_ATTRS = intArrayOf(android.R.attr.icon, android.R.attr.layout, android.R.attr.text)

        /**
         * Twenty-six tab ids, all taken from the app's R class.
         */
        @JvmField
        val TAB_LAYOUT_ATTRS = intArrayOf(
            R.attr.tabBackground, R.attr.tabContentStart, R.attr.tabGravity, R.attr.tabIconTint,
            R.attr.tabIconTintMode, R.attr.tabIndicator, R.attr.tabIndicatorAnimationDuration,
            R.attr.tabIndicatorAnimationMode, R.attr.tabIndicatorColor, R.attr.tabIndicatorFullWidth,
            R.attr.tabIndicatorGravity, R.attr.tabIndicatorHeight, R.attr.tabInlineLabel, R.attr.tabMaxWidth,
            R.attr.tabMinWidth, R.attr.tabMode, R.attr.tabPadding, R.attr.tabPaddingBottom, R.attr.tabPaddingEnd,
            R.attr.tabPaddingStart, R.attr.tabPaddingTop, R.attr.tabRippleColor, R.attr.tabSelectedTextColor,
            R.attr.tabTextAppearance, R.attr.tabTextColor, R.attr.tabUnboundedRipple
        )

        /**
         * Twelve platform ids come first, then four stetho ids. fontFamily appears in both groups
         * as two separate ids, at indices 10 and 12.
         */
        @JvmField
        val TEXT_APPEARANCE_ATTRS = intArrayOf(
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor,
            android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor,
            android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, com.facebook.stetho.R.attr.fontFamily,
            com.facebook.stetho.R.attr.fontVariationSettings, com.facebook.stetho.R.attr.textAllCaps,
            com.facebook.stetho.R.attr.textLocale
        )

        @JvmField
        val FOCUSED_RECT_ATTRS = intArrayOf(R.attr.textInputLayoutFocusedRectEnabled)

        /**
         * Seven platform ids (enabled, textColorHint, maxWidth, minWidth, hint, maxEms, minEms)
         * fill indices 0 to 6. Every later entry comes from the app's R, so boxBackgroundColor is
         * index 7.
         */
        @JvmField
        val TEXT_INPUT_LAYOUT_ATTRS = intArrayOf(
            android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth, android.R.attr.minWidth,
            android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms, R.attr.boxBackgroundColor,
            R.attr.boxBackgroundMode, R.attr.boxCollapsedPaddingTop, R.attr.boxCornerRadiusBottomEnd,
            R.attr.boxCornerRadiusBottomStart, R.attr.boxCornerRadiusTopEnd, R.attr.boxCornerRadiusTopStart,
            R.attr.boxStrokeColor, R.attr.boxStrokeErrorColor, R.attr.boxStrokeWidth, R.attr.boxStrokeWidthFocused,
            R.attr.counterEnabled, R.attr.counterMaxLength, R.attr.counterOverflowTextAppearance,
            R.attr.counterOverflowTextColor, R.attr.counterTextAppearance, R.attr.counterTextColor,
            R.attr.endIconCheckable, R.attr.endIconContentDescription, R.attr.endIconDrawable, R.attr.endIconMode,
            R.attr.endIconTint, R.attr.endIconTintMode, R.attr.errorContentDescription, R.attr.errorEnabled,
            R.attr.errorIconDrawable, R.attr.errorIconTint, R.attr.errorIconTintMode, R.attr.errorTextAppearance,
            R.attr.errorTextColor, R.attr.expandedHintEnabled, R.attr.helperText, R.attr.helperTextEnabled,
            R.attr.helperTextTextAppearance, R.attr.helperTextTextColor, R.attr.hintAnimationEnabled,
            R.attr.hintEnabled, R.attr.hintTextAppearance, R.attr.hintTextColor,
            R.attr.passwordToggleContentDescription, R.attr.passwordToggleDrawable, R.attr.passwordToggleEnabled,
            R.attr.passwordToggleTint, R.attr.passwordToggleTintMode, R.attr.placeholderText,
            R.attr.placeholderTextAppearance, R.attr.placeholderTextColor, R.attr.prefixText,
            R.attr.prefixTextAppearance, R.attr.prefixTextColor, R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay, R.attr.startIconCheckable, R.attr.startIconContentDescription,
            R.attr.startIconDrawable, R.attr.startIconTint, R.attr.startIconTintMode, R.attr.suffixText,
            R.attr.suffixTextAppearance, R.attr.suffixTextColor
        )

        /**
         * Platform textAppearance is at index 0, followed by the two enforcement ids.
         */
        @JvmField
        val THEME_ENFORCEMENT_ATTRS = intArrayOf(
            android.R.attr.textAppearance, R.attr.enforceMaterialTheme, R.attr.enforceTextAppearance
        )

        /**
         * Seven platform ids come first, then backgroundTint from the stetho R class at index 7.
         */
        @JvmField
        val LABEL_ATTRS = intArrayOf(
            android.R.attr.textAppearance, android.R.attr.textColor, android.R.attr.padding,
            android.R.attr.layout_margin, android.R.attr.minWidth, android.R.attr.minHeight, android.R.attr.text,
            com.facebook.stetho.R.attr.backgroundTint
        )

        /**
         * Named marker objects. Each Symbol is created once here, and the string passed in is its
         * name.
         */
        @JvmField
        val EMPTY = Symbol("EMPTY")

        /**
         * OFFER_SUCCESS and OFFER_FAILED are two distinct instances, so a caller can tell them
         * apart by reference.
         */
        @JvmField
        val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")

        @JvmField
        val OFFER_FAILED = Symbol("OFFER_FAILED")

        @JvmField
        val POLL_FAILED = Symbol("POLL_FAILED")

        @JvmField
        val ENQUEUE_FAILED = Symbol("ENQUEUE_FAILED")

        @JvmField
        val ON_CLOSE_HANDLER_INVOKED = Symbol("ON_CLOSE_HANDLER_INVOKED")

        /**
         * Returns true for every method string except exactly GET and HEAD.
         */
        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            // The comparison is case-sensitive: "get" or "head" returns true, as do "POST" and
            // "PUT".
            return method != "GET" && method != "HEAD"
        }

        // Builds the message for a missing @NotNull argument and throws it
        @JvmStatic
        fun reportNullArgument(index: Int) {
            // Holds the three format arguments, in the order of the %s slots below: the parameter
            // name, the owning class path and the method name.
            val args = arrayOfNulls<Any>(3)
            // Picks the parameter name from the index. Any index not listed, such as 0 or 3, falls
            // through to "a".
            args[0] = when (index) {
                1, 4 -> "b"
                2, 7 -> "typeCheckingProcedure"
                5, 10 -> "subtype"
                6, 11 -> "supertype"
                8 -> "type"
                9 -> "typeProjection"
                else -> "a"
            }
            // The class path is fixed and does not depend on the index.
            args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
            // Picks the method name. Indices 0, 1 and 2, and any unlisted value, fall through to
            // assertEqualTypes. For index 4 the two choices give "b" and
            // assertEqualTypeConstructors.
            args[2] = when (index) {
                3, 4 -> "assertEqualTypeConstructors"
                5, 6, 7 -> "assertSubtype"
                8, 9 -> "capture"
                10, 11 -> "noCorrespondingSupertype"
                else -> "assertEqualTypes"
            }
            // The spread operator passes the array as varargs. With index 3 the message reads:
            // Argument for @NotNull parameter 'a' of
            // kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl.assertEqualTypeConstructors
            // must not be null.
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            // The method always ends by throwing, so it never returns normally and every caller
            // receives this IllegalArgumentException.
            throw IllegalArgumentException(message)
        }

        /**
         * Checks both arguments before comparing. current is checked first, so when both are null
         * the reported index is 3 and the message names parameter 'a' of
         * assertEqualTypeConstructors.
         */
        @JvmStatic
        fun typesEqual(current: ConcreteTypeConstructor?, newType: ConcreteTypeConstructor?): Boolean {
            if (current == null) {
                reportNullArgument(3)
                throw NullPointerException()
            }
            if (newType == null) {
                reportNullArgument(4)
                throw NullPointerException()
            }
            // Uses the equals of ConcreteTypeConstructor, not reference identity, so two distinct
            // objects that equals treats alike count as equal.
            return current == newType
        }

        /**
         * A non-null value returns silently. A null value throws a NullPointerException carrying
         * the given message, which may itself be null.
         */
        @JvmStatic
        fun ensureNotNull(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }
    }

    override fun getArgumentCount(type: Type): Int {
        return TypeCheckerContext.Defaults.getArgumentCount(type)
    }

    override fun getTypeParameter(variable: TypeVariable): TypeParameterDescriptor {
        return TypeCheckerContext.Defaults.getTypeParameter(variable)
    }

    /**
     * Runs the instanceof test first, so a non-ClassType returns false without reaching
     * isSingleClassifierType. The smart cast lets the ClassType overload be called directly.
     */
    open fun isSimpleSingleClassifierType(type: Type): Boolean {
        return type is ClassType && isSingleClassifierType(type)
    }

    override fun getParameterCount(type: TypeConstructor): Int {
        return TypeCheckerContext.Defaults.getParameterCount(type)
    }

    /**
     * Returns the nullable form of the lower bound when both steps produce a value, and otherwise
     * returns the input unchanged. Both steps go through this instance's overridable lowerBound
     * and withNullability.
     */
    open fun lowerBoundIfFlexible(type: Type): Type {
        var result: Type
        result = type
        val lowerBound = lowerBound(type)
        // When lowerBound yields null, the nullability step is skipped and the original type is
        // returned.
        if (lowerBound != null) {
            // true requests the nullable variant. If that also yields null, result keeps the
            // original type.
            val answer = withNullability(lowerBound, true)
            if (answer != null) {
                result = answer
            }
        }
        return result
    }

    override fun getArgumentListSize(list: TypeArgumentList): Int {
        // Unlike the plain forwards, this one passes the instance itself to Defaults as an extra
        // argument; several methods below do the same.
        return TypeCheckerContext.Defaults.getArgumentListSize(this, list)
    }

    override fun asSimpleType(type: Type): UnwrappedType {
        return TypeCheckerContext.Defaults.asSimpleType(type)
    }

    override fun isSingleClassifierType(classType: ClassType): Boolean {
        return TypeCheckerContext.Defaults.isSingleClassifierType(classType)
    }

    /**
     * Empty body: every host string returns normally and nothing is thrown.
     */
    override fun validateHost(host: String) {
    }

    override fun getArgument(subType: Type, index: Int): TypeArgument {
        return TypeCheckerContext.Defaults.getArgument(subType, index)
    }

    override fun isDenotable(type: TypeConstructor): Boolean {
        return TypeCheckerContext.Defaults.isDenotable(type)
    }

    override fun isStarProjection(argument: TypeArgument): Boolean {
        return TypeCheckerContext.Defaults.isStarProjection(argument)
    }

    override fun getSupertypes(constructor: TypeConstructor): Collection<Type> {
        return TypeCheckerContext.Defaults.getSupertypes(constructor)
    }

    /**
     * Answered locally with an instanceof test rather than forwarded to Defaults.
     */
    override fun isStubType(type: ParameterizedType): Boolean {
        return type is StubType
    }

    override fun identicalArguments(first: ClassType, second: ClassType): Boolean {
        return TypeCheckerContext.Defaults.identicalArguments(first, second)
    }

    override fun createTypeCheckerState(current: ParameterizedType): TypeCheckerState {
        return TypeCheckerContext.Defaults.createTypeCheckerState(current)
    }

    /**
     * Empty body, so nothing is recorded for the type or the constructor.
     */
    override fun assignConstructor(type: ClassType, constructor: TypeConstructor) {
    }

    override fun getUpperBound(type: Type): ClassType {
        return TypeCheckerContext.Defaults.getUpperBound(this, type)
    }

    override fun getConstructor(owner: Type): TypeConstructor {
        return TypeCheckerContext.Defaults.getConstructor(this, owner)
    }

    override fun getArgumentAt(list: TypeArgumentList, index: Int): TypeArgument {
        return TypeCheckerContext.Defaults.getArgumentAt(this, list, index)
    }

    override fun isAnyConstructor(typeConstructor: TypeConstructor): Boolean {
        return TypeCheckerContext.Defaults.isAnyConstructor(typeConstructor)
    }

    override fun getCaptureStatus(classType: ClassType): CaptureStatus {
        return TypeCheckerContext.Defaults.getCaptureStatus(this, classType)
    }

    override fun isIntersectionConstructor(typeConstructor: TypeConstructor): Boolean {
        return TypeCheckerContext.Defaults.isIntersectionConstructor(typeConstructor)
    }

    /**
     * Builds a new UserInfo on each call, so two calls never return the same object.
     */
    override fun createTypeCheckerInfo(): UserInfo {
        return UserInfo(0)
    }

    override fun isFinalClassConstructor(typeConstructor: TypeConstructor): Boolean {
        return TypeCheckerContext.Defaults.isFinalClassConstructor(typeConstructor)
    }

    override fun toClassDescriptor(defaultType: ClassType): ClassDescriptor {
        return TypeCheckerContext.Defaults.toClassDescriptor(defaultType)
    }

    override fun getCapturedArgument(type: ClassType, index: Int): TypeArgument {
        return TypeCheckerContext.Defaults.getCapturedArgument(this, type, index)
    }

    /**
     * Appends the host to a fixed prefix to build the message and attaches the host as the only
     * attribute. It then hands both, with the throwable, to RemoteLogger through the dev logger.
     */
    override fun logSyncError(host: String, throwable: Throwable) {
        val message = "Kronos onError @host:" + host
        // A single-entry map with a fixed key, so every sync failure is tagged under the same
        // attribute name and differs only in the host value.
        val attributes = mapOf("kronos.sync.host" to host)
        val logger = RuntimeLoggers.devLogger
        RemoteLogger.log(logger, 6, message, throwable, attributes)
    }

    /**
     * Returns whatever the chained call yields, which the signature allows to be null. Nothing is
     * cached here, so the chain runs again on every call.
     */
    override fun createDefaultConfig(): Any? {
        val flags = FlagRegistry.flags
        return v9_2.u.a().c()
    }

    /**
     * Answered locally with an instanceof test, in the same way as isStubType.
     */
    override fun isIntegerLiteralType(type: Type): Boolean {
        return type is IntegerLiteralType
    }

    override fun lowerBound(type: Type): SimpleType? {
        return TypeCheckerContext.Defaults.lowerBound(type)
    }

    override fun isUnitConstructor(typeConstructor: TypeConstructor): Boolean {
        return TypeCheckerContext.Defaults.isUnitConstructor(typeConstructor)
    }

    override fun lowerBoundOf(type: FlexibleType): SimpleType {
        return TypeCheckerContext.Defaults.lowerBoundOf(type)
    }

    override fun createIntersectionType(types: ArrayList<Type>): UnwrappedType {
        return TypeCheckerContext.Defaults.createIntersectionType(types)
    }

    override fun getTypeConstructor(type: ClassType): ConcreteTypeConstructor {
        return TypeCheckerContext.Defaults.getTypeConstructor(type)
    }

    override fun refineType(type: Type): Type {
        return TypeCheckerContext.Defaults.refineType(this, type)
    }

    override fun getUpperBoundOfFlexible(type: FlexibleType): SimpleType {
        return TypeCheckerContext.Defaults.getUpperBoundOfFlexible(type)
    }

    override fun getParameter(typeConstructor: TypeConstructor, index: Int): Marker {
        return TypeCheckerContext.Defaults.getParameter(typeConstructor, index)
    }

    override fun getCaptureStatusOf(type: ClassType): ParameterizedType {
        return TypeCheckerContext.Defaults.getCaptureStatusOf(this, type)
    }

    override fun isMarkedNullableType(unsafeType: ClassType): Boolean {
        return TypeCheckerContext.Defaults.isMarkedNullableType(unsafeType)
    }

    override fun withNullability(flexibleType: ClassType, isNullable: Boolean): SimpleType? {
        // Callers such as lowerBoundIfFlexible pass true to ask for the nullable form; a null
        // result is passed straight back.
        return TypeCheckerContext.Defaults.withNullability(flexibleType, isNullable)
    }

    override fun getTypeParameterRef(parameter: Marker): Variance {
        return TypeCheckerContext.Defaults.getTypeParameterRef(parameter)
    }

    override fun isNullableType(type: ClassType): Boolean {
        return TypeCheckerContext.Defaults.isNullableType(type)
    }

    override fun getTypeAliasExpansion(typeProjection: WildcardType): TypeAliasExpansion {
        return TypeCheckerContext.Defaults.getTypeAliasExpansion(typeProjection)
    }

    override fun isDynamicType(type: Type): Boolean {
        return TypeCheckerContext.Defaults.isDynamicType(this, type)
    }

    override fun isInlineClassConstructor(typeConstructor: TypeConstructor): Boolean {
        return TypeCheckerContext.Defaults.isInlineClassConstructor(typeConstructor)
    }

    override fun getSupertypesSet(type: ClassType): Set<ClassType> {
        return TypeCheckerContext.Defaults.getSupertypesSet(this, type)
    }

    override fun getTypeSubstitution(type: FlexibleType): TypeSubstitution {
        return TypeCheckerContext.Defaults.getTypeSubstitution(type)
    }

    override fun isNothing(type: Type): Boolean {
        return TypeCheckerContext.Defaults.isNothing(this, type)
    }

    override fun isSupertypeOfNothing(ub: ClassType): Boolean {
        return TypeCheckerContext.Defaults.isSupertypeOfNothing(this, ub)
    }

    override fun getTypeCaptureKind(type: Type): CaptureKind {
        return TypeCheckerContext.Defaults.getTypeCaptureKind(type)
    }

    override fun getCapturedTypeBound(capturedType: ParameterizedType): UnwrappedType {
        return TypeCheckerContext.Defaults.getCapturedTypeBound(capturedType)
    }

    /**
     * Chains two members of this class, getTypeConstructor and then isUnitConstructor, both called
     * through this. An override of either in a subclass changes the answer.
     */
    override fun isUnitCapturedType(type: ClassType): Boolean {
        return isUnitConstructor(getTypeConstructor(type))
    }

    override fun asClassType(type: Type): ClassType {
        return TypeCheckerContext.Defaults.asClassType(this, type)
    }

    override fun areEqualTypeConstructors(c1: TypeConstructor, c2: TypeConstructor): Boolean {
        return TypeCheckerContext.Defaults.areEqualTypeConstructors(c1, c2)
    }

    override fun hasParameterVariance(parameter: Marker, type: TypeConstructor): Boolean {
        return TypeCheckerContext.Defaults.hasParameterVariance(parameter, type)
    }

    override fun isPrimitiveType(type: Type): Boolean {
        return TypeCheckerContext.Defaults.isPrimitiveType(type)
    }

    override fun getTypeArgumentVariance(newArgument: Type): ArgumentVariance {
        return TypeCheckerContext.Defaults.getTypeArgumentVariance(newArgument)
    }

    /**
     * Empty callback, so a success notification has no effect here.
     */
    override fun onSuccess() {
    }

    /**
     * Empty body: the passed UserInfo is not stored, so nothing here reflects it afterwards.
     */
    override fun updateUserInfo(userInfo: UserInfo) {
    }

    override fun isDenotableType(type: ClassType): Boolean {
        return TypeCheckerContext.Defaults.isDenotableType(type)
    }

    /**
     * Same chaining as isUnitCapturedType: the constructor comes from getTypeConstructor and is
     * then tested by isFinalClassConstructor, both called through this.
     */
    override fun isFinalClassType(type: ClassType): Boolean {
        return isFinalClassConstructor(getTypeConstructor(type))
    }

    override fun isClassTypeConstructor(typeConstructor: TypeConstructor): Boolean {
        return TypeCheckerContext.Defaults.isClassTypeConstructor(typeConstructor)
    }

    override fun getTypeArgumentBound(typeArgument: TypeArgument): UnwrappedType {
        return TypeCheckerContext.Defaults.getTypeArgumentBound(typeArgument)
    }

    /**
     * Returns a new, empty TreeMap on each call. It uses natural ordering, so keys added later
     * must be mutually Comparable; a null key or an incomparable key makes put throw.
     */
    override fun construct(): Any {
        return TreeMap<Any, Any>()
    }

    /**
     * Empty body: the dialog, or null, is accepted and no fields are set on it.
     */
    override fun inject(instance: DocumentsBottomSheetDialog?) {
    }

    override fun isCapturedStub(type: ParameterizedType): Boolean {
        return TypeCheckerContext.Defaults.isCapturedStub(type)
    }

    override fun getNullabilityOfArgument(argument: TypeArgument): Variance {
        return TypeCheckerContext.Defaults.getNullabilityOfArgument(argument)
    }

    /**
     * Passes this instance to Defaults along with the type, like the other forwards that take the
     * context.
     */
    override fun isFlexibleType(utype: Type): Boolean {
        return TypeCheckerContext.Defaults.isFlexibleType(this, utype)
    }

    override fun getInferenceMode(type: ParameterizedType): InferenceMode {
        return TypeCheckerContext.Defaults.getInferenceMode(type)
    }

    override fun isAbstractType(type: Type): Boolean {
        return TypeCheckerContext.Defaults.isAbstractType(this, type)
    }

    override fun getFlexibleBound(subType: ErasedType): SimpleType {
        return TypeCheckerContext.Defaults.getFlexibleBound(subType)
    }

    override fun getArguments(type: ClassType): TypeArgumentList {
        return TypeCheckerContext.Defaults.getArguments(type)
    }

    override fun getLowerBoundOfFlexible(arrayType: ClassType): SimpleType {
        return TypeCheckerContext.Defaults.getLowerBoundOfFlexible(arrayType)
    }

    /**
     * Passes this instance along with both types, keeping first and second in the order given.
     */
    override fun commonSupertype(first: ClassType, second: ClassType): UnwrappedType {
        return TypeCheckerContext.Defaults.commonSupertype(this, first, second)
    }

    /**
     * Empty body, so running this action has no effect.
     */
    override fun execute() {
    }
}
