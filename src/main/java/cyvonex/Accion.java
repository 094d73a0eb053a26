/*
 * Routes clicks from the applet's three buttons to the matching handler, comparing the event
 * source by identity; events from any other source are ignored.
 */
package cyvonex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener {
  CupulaApplet3 parent;

  Accion (CupulaApplet3 applet) {
    parent = applet;
  }

  public void actionPerformed (ActionEvent e) {
    Object fuente = e.getSource();
    if (fuente == parent.btnEmpieza) {
      parent.btnEmpieza_actionPerformed(e);
    }
    else if (fuente == parent.btnPausa) {
      parent.btnPausa_actionPerformed(e);
    }
    else if (fuente == parent.btnPaso) {
      parent.btnPaso_actionPerformed(e);
    }
  }
}
