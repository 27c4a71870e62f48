/*
 * Wraps the reports contact-details form: a card of text inputs labelled adreca, cognom, dni,
 * mail, nom and telefon, each paired with a separator view, and above it a step number, title,
 * subtitle and description. Both inflate overloads pass the new root to bind. bind runs seventeen
 * lookups in a fixed order and builds the binding only if every one finds a view, so all public
 * fields are non-null. Callers read and write the inputs through these fields and display getRoot.
 */
package com.alletia.mobappi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alletia.mobappi.R;
import com.alletia.sbaseobjects.views.SEditText;
import com.alletia.sbaseobjects.views.STextView;

public final class FragmentReportsContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SEditText adreca;

  @NonNull
  public final CardView card;

  @NonNull
  public final SEditText cognom;

  @NonNull
  public final STextView desc;

  @NonNull
  public final SEditText dni;

  @NonNull
  public final SEditText mail;

  @NonNull
  public final SEditText nom;

  @NonNull
  public final View separadorCognom;

  @NonNull
  public final View separadorDni;

  @NonNull
  public final View separadorMail;

  @NonNull
  public final View separadorNom;

  @NonNull
  public final View separadorTelefon;

  @NonNull
  public final View separator;

  @NonNull
  public final STextView stepNumber;

  @NonNull
  public final STextView subtitle;

  @NonNull
  public final SEditText telefon;

  @NonNull
  public final STextView title;

  /**
   * Private and purely positional: eighteen parameters, many of the same type (six SEditText, five
   * separator Views plus one more View, four STextView), so the call in bind must match this order
   * exactly. A swap would compile and silently wire the wrong view to a field.
   */
  private FragmentReportsContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull SEditText adreca, @NonNull CardView card, @NonNull SEditText cognom,
      @NonNull STextView desc, @NonNull SEditText dni, @NonNull SEditText mail,
      @NonNull SEditText nom, @NonNull View separadorCognom, @NonNull View separadorDni,
      @NonNull View separadorMail, @NonNull View separadorNom, @NonNull View separadorTelefon,
      @NonNull View separator, @NonNull STextView stepNumber, @NonNull STextView subtitle,
      @NonNull SEditText telefon, @NonNull STextView title) {
    this.rootView = rootView;
    this.adreca = adreca;
    this.card = card;
    this.cognom = cognom;
    this.desc = desc;
    this.dni = dni;
    this.mail = mail;
    this.nom = nom;
    this.separadorCognom = separadorCognom;
    this.separadorDni = separadorDni;
    this.separadorMail = separadorMail;
    this.separadorNom = separadorNom;
    this.separadorTelefon = separadorTelefon;
    this.separator = separator;
    this.stepNumber = stepNumber;
    this.subtitle = subtitle;
    this.telefon = telefon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout parameters from one, and the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag rather than to the inflater; a true flag with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.fragment_reports_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsContactBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so that a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups run in alphabetical field order and stop at the first null, so if several views
      // are missing, only the first in this order is reported.
      id = com.alletia.ajuntamentborrassa55.R.id.adreca;
      SEditText adreca = ViewBindings.findChildViewById(rootView, id);
      if (adreca == null) {
        break missingId;
      }

      // The card is checked like the inputs; whether the inputs sit inside it is decided by the
      // layout, not by this lookup, which searches everything below the root.
      id = com.alletia.ajuntamentborrassa55.R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.cognom;
      SEditText cognom = ViewBindings.findChildViewById(rootView, id);
      if (cognom == null) {
        break missingId;
      }

      // desc and separator take their ids from this module's R, title from coil.gif.R, and all the
      // others from another package's R class; only the int values are compared.
      id = R.id.desc;
      STextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.dni;
      SEditText dni = ViewBindings.findChildViewById(rootView, id);
      if (dni == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.mail;
      SEditText mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.nom;
      SEditText nom = ViewBindings.findChildViewById(rootView, id);
      if (nom == null) {
        break missingId;
      }

      // Each separator is accepted as a plain View, so any widget type with the matching id
      // passes.
      id = com.alletia.ajuntamentborrassa55.R.id.separadorCognom;
      View separadorCognom = ViewBindings.findChildViewById(rootView, id);
      if (separadorCognom == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.separadorDni;
      View separadorDni = ViewBindings.findChildViewById(rootView, id);
      if (separadorDni == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.separadorMail;
      View separadorMail = ViewBindings.findChildViewById(rootView, id);
      if (separadorMail == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.separadorNom;
      View separadorNom = ViewBindings.findChildViewById(rootView, id);
      if (separadorNom == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.separadorTelefon;
      View separadorTelefon = ViewBindings.findChildViewById(rootView, id);
      if (separadorTelefon == null) {
        break missingId;
      }

      // This separator is distinct from the five separador views and gets its own field.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.stepNumber;
      STextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.subtitle;
      STextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.alletia.ajuntamentborrassa55.R.id.telefon;
      SEditText telefon = ViewBindings.findChildViewById(rootView, id);
      if (telefon == null) {
        break missingId;
      }

      // The title id comes from the coil.gif R class; the lookup matches any view in this tree
      // that carries that int.
      id = coil.gif.R.id.title;
      STextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all seventeen lookups succeed.
      return new FragmentReportsContactBinding((ConstraintLayout) rootView, adreca, card, cognom,
          desc, dni, mail, nom, separadorCognom, separadorDni, separadorMail, separadorNom,
          separadorTelefon, separator, stepNumber, subtitle, telefon, title);
    }
    // Reached only by a break; id still holds the first failed lookup, and getResourceName turns
    // it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
