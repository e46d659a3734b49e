/*
 * Inflates the language-choice layout and collects its content area, back button and banner
 * container. For each of five languages (English, Hindi, Spanish, Russian, Japanese) it also
 * collects a card and its check image. bind looks the views up in a fixed order and stops at the
 * first one absent. The holder is built only when all thirteen children exist, so after a
 * successful bind no public field is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutRes;
import app.resources.ViewIds;

/**
 * Holds the views of the language layout: one card per language with its check mark, the back
 * button and the banner container.
 */
public final class SelectLanguageBinding {
  /**
   * The root is private and read through getRootView, while the child views are public final
   * fields.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout contentLayout;

  public final AppCompatImageView backButton;

  public final RelativeLayout adView;

  /**
   * Each language is a separate card and check field, so adding a language needs a new pair here,
   * two new constructor parameters and two new lookups in bind.
   */
  public final CardView englishCard;

  public final AppCompatImageView englishCheck;

  public final CardView hindiCard;

  public final AppCompatImageView hindiCheck;

  public final CardView spanishCard;

  public final AppCompatImageView spanishCheck;

  public final CardView russianCard;

  public final AppCompatImageView russianCheck;

  public final CardView japaneseCard;

  public final AppCompatImageView japaneseCheck;

  private SelectLanguageBinding(RelativeLayout rootView, RelativeLayout contentLayout,
      AppCompatImageView backButton, RelativeLayout adView, CardView englishCard,
      AppCompatImageView englishCheck, CardView hindiCard, AppCompatImageView hindiCheck,
      CardView spanishCard, AppCompatImageView spanishCheck, CardView russianCard,
      AppCompatImageView russianCheck, CardView japaneseCard, AppCompatImageView japaneseCheck) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.adView = adView;
    this.englishCard = englishCard;
    this.englishCheck = englishCheck;
    this.hindiCard = hindiCard;
    this.hindiCheck = hindiCheck;
    this.spanishCard = spanishCard;
    this.spanishCheck = spanishCheck;
    this.russianCard = russianCard;
    this.russianCheck = russianCheck;
    this.japaneseCard = japaneseCard;
    this.japaneseCheck = japaneseCheck;
  }

  public RelativeLayout getRootView() {
    return rootView;
  }

  public static SelectLanguageBinding inflate(LayoutInflater inflater) {
    // The tree is built without a parent, so the caller attaches getRootView() itself; bind can
    // also be called directly on a root the caller has already inflated.
    return bind(inflater.inflate(LayoutRes.selectLanguage, null, false));
  }

  public static SelectLanguageBinding bind(View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this block leaves id holding the
    // first missing view's id, and later views are not searched. If hindiCard is absent, for
    // example, the error names hindiCard even when japaneseCheck is missing too.
    missingId: {
      id = ViewIds.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.adView;
      // This is a RelativeLayout, which is a ViewGroup, so it can be the container that
      // AdConsentState.loadBannerAd fills or hides.
      RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = ViewIds.englishCard;
      CardView englishCard = ViewBindings.findChildViewById(rootView, id);
      if (englishCard == null) {
        break missingId;
      }

      id = ViewIds.englishCheck;
      AppCompatImageView englishCheck = ViewBindings.findChildViewById(rootView, id);
      if (englishCheck == null) {
        break missingId;
      }

      id = ViewIds.hindiCard;
      CardView hindiCard = ViewBindings.findChildViewById(rootView, id);
      if (hindiCard == null) {
        break missingId;
      }

      id = ViewIds.hindiCheck;
      AppCompatImageView hindiCheck = ViewBindings.findChildViewById(rootView, id);
      if (hindiCheck == null) {
        break missingId;
      }

      id = ViewIds.spanishCard;
      CardView spanishCard = ViewBindings.findChildViewById(rootView, id);
      if (spanishCard == null) {
        break missingId;
      }

      id = ViewIds.spanishCheck;
      AppCompatImageView spanishCheck = ViewBindings.findChildViewById(rootView, id);
      if (spanishCheck == null) {
        break missingId;
      }

      id = ViewIds.russianCard;
      CardView russianCard = ViewBindings.findChildViewById(rootView, id);
      if (russianCard == null) {
        break missingId;
      }

      id = ViewIds.russianCheck;
      AppCompatImageView russianCheck = ViewBindings.findChildViewById(rootView, id);
      if (russianCheck == null) {
        break missingId;
      }

      id = ViewIds.japaneseCard;
      CardView japaneseCard = ViewBindings.findChildViewById(rootView, id);
      if (japaneseCard == null) {
        break missingId;
      }

      id = ViewIds.japaneseCheck;
      AppCompatImageView japaneseCheck = ViewBindings.findChildViewById(rootView, id);
      if (japaneseCheck == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new SelectLanguageBinding((RelativeLayout) rootView, contentLayout, backButton,
          adView, englishCard, englishCheck, hindiCard, hindiCheck, spanishCard, spanishCheck,
          russianCard, russianCheck, japaneseCard, japaneseCheck);
    }
    // getResourceName returns package:type/name, so the NullPointerException message names the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
