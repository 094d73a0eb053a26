/*
 * Builds the control strip for the simulation: a friction field and an initial-angle field, each
 * fed by its scrollbar, plus the Empieza, Pausa and Paso buttons. Empieza reads both fields,
 * passes them to the canvas through setNuevo and sends code 2 to the thread. Pausa switches
 * between codes 0 and 2, and Paso sends 1. The canvas shares bPausa and the two buttons' enabled
 * states with these handlers, and clears them when a run stops. The thread starts once in jbInit,
 * before any run is set.
 */
package cyvonex;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;

public class CupulaApplet3 extends Applet {
  Panel Panel1 = new Panel();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel5 = new Panel();
  TextField textRozamiento = new TextField();
  FlowLayout flowLayout4 = new FlowLayout();
  Label label3 = new Label();
  Panel bevelPanel3 = new Panel();
  Scrollbar sbRoza = new Scrollbar();
  Panel bevelPanel4 = new Panel();
  Panel bevelPanel6 = new Panel();
  Label label2 = new Label();
  TextField textAngulo = new TextField();
  Scrollbar sbAngulo = new Scrollbar();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  MiCanvas canvas;
  Hilo hilo;
  /**
   * True while the button offers Pausa, so the run is going; false after Pausa, Paso or the end
   * of a run.
   */
  boolean bPausa = false;
  FlowLayout flowLayout1 = new FlowLayout();

  public void init () {
    try {
      jbInit ();
    } 
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit () throws Exception {
    // The size is fixed below, so a WIDTH or HEIGHT that is missing or not an integer is skipped.
    try {
      int nAncho = Integer.parseInt(this.getParameter("WIDTH"));
      int nAlto = Integer.parseInt(this.getParameter("HEIGHT"));
    }
    catch (NumberFormatException e) {
    }
    this.setSize(new Dimension(562, 362));
    hilo = new Hilo(this);
    canvas = new MiCanvas(this);
    Panel1.setBackground(Color.lightGray);
    Panel1.setLayout(borderLayout4);
    // Campos de texto a validar
    ValidaDouble valDouble = new ValidaDouble();
    textRozamiento.addFocusListener(valDouble);
    // The angle changes only through sbAngulo, so the field always holds an integer that
    // Integer.parseInt in Empieza accepts.
    textAngulo.setEditable(false);
    // Barras de desplazamiento
    Barra barra = new Barra(this);
    sbRoza.addAdjustmentListener(barra);
    sbAngulo.addAdjustmentListener(barra);
    // Añadir ActionListener a los botones
    Accion accion = new Accion(this);
    btnEmpieza.setLabel("Empieza");
    btnEmpieza.addActionListener(accion);
    btnPausa.setLabel("  Pausa  ");
    btnPausa.addActionListener(accion);
    btnPaso.setLabel("Paso");
    bevelPanel2.setBackground(Color.gray);
    btnPaso.addActionListener(accion);
    bevelPanel2.setLayout(flowLayout1);
    bevelPanel5.setLayout(flowLayout4);
    textRozamiento.setText("0.1");
    textRozamiento.setColumns(5);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    label3.setText("Coef. rozamiento");
    bevelPanel3.setLayout(borderLayout2);
    // AWT's default visible amount is 10, so a maximum of 110 lets the value reach 100. Friction
    // then runs from 0 to 1.0, and the start value 10 matches the text 0.1.
    sbRoza.setValue(10);
    sbRoza.setOrientation(Scrollbar.HORIZONTAL);
    sbRoza.setMaximum(110);
    bevelPanel4.setLayout(borderLayout1);
    bevelPanel6.setLayout(flowLayout3);
    label2.setText("Angulo inicial");
    textAngulo.setText("-60");
    textAngulo.setColumns(3);
    // With the default maximum of 100 and visible amount of 10, the value spans 10 to 90, giving
    // angles -10 to -90. The value 60 matches the text -60.
    sbAngulo.setValue(60);
    sbAngulo.setOrientation(Scrollbar.HORIZONTAL);
    sbAngulo.setMinimum(10);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    flowLayout1.setVgap(10);
    this.setLayout(borderLayout5);
    this.add(Panel1, "South");
    Panel1.add(bevelPanel2, "East");
    bevelPanel2.add(btnEmpieza, null);
    bevelPanel2.add(btnPausa, null);
    bevelPanel2.add(btnPaso, null);
    Panel1.add(bevelPanel3, "West");
    bevelPanel3.add(bevelPanel5, "Center");
    bevelPanel5.add(label3, null);
    bevelPanel5.add(textRozamiento, null);
    bevelPanel3.add(sbRoza, "South");
    Panel1.add(bevelPanel4, "Center");
    bevelPanel4.add(bevelPanel6, "Center");
    bevelPanel6.add(label2, null);
    bevelPanel6.add(textAngulo, null);
    bevelPanel4.add(sbAngulo, "South");
    this.add(canvas, "Center");
    // Pausa and Paso stay off until Empieza has given the canvas a run.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    hilo.start();
  }

  void btnEmpieza_actionPerformed (ActionEvent e) {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    // The flag and label are set for a running state even when the previous run was paused or had
    // ended.
    bPausa = true;
    btnPausa.setLabel("  Pausa  ");
    double roza = (Double.valueOf(textRozamiento.getText())).doubleValue();
    int angulo = Integer.parseInt(textAngulo.getText());
    canvas.setNuevo(roza, angulo);
    hilo.putMsg(2);
  }

  void btnPausa_actionPerformed (ActionEvent e) {
    // A running simulation gets 0 and the label Continua. Otherwise 2 resumes from the current
    // state without resetting the canvas.
    if (bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa = false;
    }
    else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa = true;
    }
  }

  void btnPaso_actionPerformed (ActionEvent e) {
    // The flag is left false, so the next Pausa press sends 2 and resumes continuous running.
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa = false;
  }

  public String getAppletInfo () {
    return "(C) Pedro Ejemplo Ruiz. Universidad del País Vasco (España)";
  }

  void sbRoza_adjustmentValueChanged (AdjustmentEvent e) {
    int valor = sbRoza.getValue();
    // Divides in double arithmetic, so the value 25 gives 0.25.
    textRozamiento.setText(String.valueOf((double)valor / 100));
  }

  void sbAngulo_adjustmentValueChanged (AdjustmentEvent e) {
    // The sign is flipped, so the slider value 45 shows -45.
    textAngulo.setText(String.valueOf(-sbAngulo.getValue()));
  }

}
