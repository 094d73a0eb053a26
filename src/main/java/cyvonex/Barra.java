/*
 * Forwards scrollbar changes to the applet's handler for whichever of its two scrollbars sent the
 * event, matched by identity; other sources are ignored.
 */
package cyvonex;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class Barra implements AdjustmentListener {
  CupulaApplet3 parent;

  Barra (CupulaApplet3 applet) {
    parent = applet;
  }

  public void adjustmentValueChanged (AdjustmentEvent e) {
    Object fuente = e.getSource();
    if (fuente == parent.sbRoza) {
      parent.sbRoza_adjustmentValueChanged(e);
    }
    else if (fuente == parent.sbAngulo) {
      parent.sbAngulo_adjustmentValueChanged(e);
    }
  }
}
