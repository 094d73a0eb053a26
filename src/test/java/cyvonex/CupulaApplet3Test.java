/*
 * These tests start the applet with a stub that supplies only WIDTH and HEIGHT, then drive it with
 * synthetic button, scrollbar and focus events. Physics checks call the canvas mover directly on
 * the test thread. Control checks let the worker thread run and sample the state after fixed
 * sleeps. The timing assertions expect each step to add 0.0025 to time.
 */
package cyvonex;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URL;
import org.junit.jupiter.api.Test;

class CupulaApplet3Test {

  // el applet como lo arranca su anfitrión
  static CupulaApplet3 arranca () {
    return arranca("562");
  }

  static CupulaApplet3 arranca (String ancho) {
    CupulaApplet3 applet = new CupulaApplet3();
    applet.setStub(new AppletStub() {
      public boolean isActive () { return true; }
      public URL getDocumentBase () { return null; }
      public URL getCodeBase () { return null; }
      public AppletContext getAppletContext () { return null; }
      public void appletResize (int ancho, int alto) { }
      public String getParameter (String nombre) {
        // Any other parameter name gets null, so the applet has to cope with absent parameters.
        return nombre.equals("WIDTH") ? ancho : nombre.equals("HEIGHT") ? "362" : null;
      }
    });
    applet.init();
    return applet;
  }

  static void pulsa (Button boton) {
    boton.dispatchEvent(new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getLabel()));
  }

  static void mueve (Scrollbar barra, int valor) {
    // setValue alone fires no listener, so the adjustment event is dispatched by hand with the
    // same value.
    barra.setValue(valor);
    barra.dispatchEvent(new AdjustmentEvent(barra, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, valor));
  }

  static void escribe (CupulaApplet3 applet, String texto) {
    // The first focus listener is taken as the validator and called directly, which avoids needing
    // real keyboard focus.
    FocusListener valida = applet.textRozamiento.getFocusListeners()[0];
    valida.focusGained(new FocusEvent(applet.textRozamiento, FocusEvent.FOCUS_GAINED));
    applet.textRozamiento.setText(texto);
    valida.focusLost(new FocusEvent(applet.textRozamiento, FocusEvent.FOCUS_LOST));
  }

  @Test
  void arrancaConSusValoresIniciales () {
    CupulaApplet3 applet = arranca();
    assertEquals("0.1", applet.textRozamiento.getText());
    assertEquals("-60", applet.textAngulo.getText());
    assertFalse(applet.btnPausa.isEnabled());
    assertFalse(applet.btnPaso.isEnabled());
    assertTrue(applet.hilo.isAlive());
    // sin WIDTH se monta igual: el tamaño es fijo
    applet = arranca(null);
    assertSame(applet, applet.canvas.getParent());
    assertTrue(applet.hilo.isAlive());
  }

  @Test
  void sinRozamientoSeConservaLaEnergiaYVuelveAlAnguloOpuesto () {
    MiCanvas canvas = arranca().canvas;
    canvas.setNuevo(0, -60);
    while (canvas.nAngulos < 2) {
      canvas.mover();
      // Without friction, kinetic plus potential energy must match the initial total within 1e-6
      // at every step.
      assertEquals(canvas.eTotal, canvas.eCinetica + canvas.ePotencial, 1e-6);
    }
    // The loop ends once two angles are recorded; starting from -60 degrees, the second must be
    // the mirror angle pi/3.
    assertEquals(Math.PI / 3, canvas.estado.x, 1e-3);
    assertEquals(Math.PI / 3, canvas.angulos[1], 1e-3);
  }

  @Test
  void conRozamientoElGiroCoincideConPuntoMedio () {
    MiCanvas canvas = arranca().canvas;
    canvas.setNuevo(0.1, -60);
    while (canvas.nAngulos < 2) {
      canvas.mover();
    }
    // Friction loses energy, so the turn lands between 0 and pi/3, and the disc sits at that angle
    // when the loop stops.
    assertTrue(canvas.angulos[1] > 0 && canvas.angulos[1] < Math.PI / 3);
    assertEquals(canvas.angulos[1], canvas.estado.x, 1e-3);
    assertTrue(canvas.eCinetica + canvas.ePotencial < canvas.eTotal);
  }

  @Test
  void empiezaMueveElDisco () throws Exception {
    CupulaApplet3 applet = arranca();
    pulsa(applet.btnEmpieza);
    // 200 ms allows many 5 ms steps, so both time and angle have moved from the start.
    Thread.sleep(200);
    assertTrue(applet.canvas.estado.t > 0);
    assertTrue(applet.canvas.estado.x > -Math.PI / 3);
  }

  @Test
  void pausaDetieneYContinuaReanuda () throws Exception {
    CupulaApplet3 applet = arranca();
    pulsa(applet.btnEmpieza);
    Thread.sleep(100);
    pulsa(applet.btnPausa);
    assertEquals("Continua", applet.btnPausa.getLabel());
    // This wait lets any step already in progress finish before t is sampled.
    Thread.sleep(50);
    double t = applet.canvas.estado.t;
    Thread.sleep(100);
    assertEquals(t, applet.canvas.estado.t);
    pulsa(applet.btnPausa);
    Thread.sleep(100);
    assertTrue(applet.canvas.estado.t > t);
  }

  @Test
  void pasoAvanzaUnSoloPaso () throws Exception {
    CupulaApplet3 applet = arranca();
    pulsa(applet.btnEmpieza);
    pulsa(applet.btnPausa);
    Thread.sleep(50);
    double t = applet.canvas.estado.t;
    // Each press of Paso must add exactly one 0.0025 step to t; 100 ms leaves ample time for it.
    for (int i = 1;i <= 2;i++) {
      pulsa(applet.btnPaso);
      Thread.sleep(100);
      assertEquals(t + i * 0.0025, applet.canvas.estado.t, 1e-9);
    }
  }

  @Test
  void conMuchoRozamientoSeDetieneSolo () throws Exception {
    CupulaApplet3 applet = arranca();
    // The text is set directly, bypassing the focus validator.
    applet.textRozamiento.setText("0.9");
    pulsa(applet.btnEmpieza);
    Thread.sleep(50);
    // The test polls up to 100 times at 50 ms, about 5 s, for the worker to block in wait.
    for (int i = 0;i < 100 && applet.hilo.getState() != Thread.State.WAITING;i++) {
      Thread.sleep(50);
    }
    assertEquals(Thread.State.WAITING, applet.hilo.getState());
    assertTrue(applet.canvas.estado.t > 0);
    // The final angle must lie within atan(0.9), the slope angle whose tangent equals the friction
    // coefficient.
    assertTrue(Math.abs(applet.canvas.estado.x) < Math.atan(0.9));
  }

  @Test
  void lasBarrasEscribenSuValor () {
    CupulaApplet3 applet = arranca();
    mueve(applet.sbRoza, 25);
    // The friction bar maps 25 to 0.25, and the angle bar shows 30 as -30.
    assertEquals("0.25", applet.textRozamiento.getText());
    mueve(applet.sbAngulo, 30);
    assertEquals("-30", applet.textAngulo.getText());
  }

  @Test
  void elRozamientoNoNumericoVuelveAlAnterior () {
    CupulaApplet3 applet = arranca();
    // "abc" fails to parse, so the text saved on focus gain, 0.1, comes back; the valid "0.3" is
    // kept.
    escribe(applet, "abc");
    assertEquals("0.1", applet.textRozamiento.getText());
    escribe(applet, "0.3");
    assertEquals("0.3", applet.textRozamiento.getText());
  }
}
