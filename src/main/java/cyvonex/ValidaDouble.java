/*
 * On focus gain, the listener saves the field's text; on focus loss, it restores that text if
 * Double.valueOf rejects the new one.
 */
package cyvonex;

import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Devuelve al campo el texto que tenía al tomar el foco si al perderlo no es un número.
 */
class ValidaDouble implements FocusListener {
  String texto;

  public void focusGained (FocusEvent e) {
    texto = ((TextField)e.getSource()).getText();
  }

  public void focusLost (FocusEvent e) {
    TextField campo = (TextField)e.getSource();
    try {
      // The parsed value is discarded and only the exception matters, so surrounding whitespace or
      // "NaN" is accepted.
      Double.valueOf(campo.getText());
    }
    catch (NumberFormatException ex) {
      campo.setText(texto);
    }
  }
}
