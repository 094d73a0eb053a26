package cyvonex;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Ball inside a circular cave of radius 1, with friction. Angles run from straight down and are
 * positive to the right: x = orgX + r·sin, y = orgY + r·cos.
 */
public class MiCanvas extends Canvas {
  CupulaApplet3 parent;
  int wAncho, wAlto;  // ancho y alto de la ventana
  int cAlto, cAncho;  // alto y ancho de caracter
  int orgX, orgY;  // origen de coordenadas
  double escala;  // escala en pixel/unidad de longitud
  final double radio = 1.0;  // radio del disco
  // magnitudes dinamicas
  double roza;  // coeficiente de rozamiento
  Oscilador1 oscila = null;
  Estado estado = new Estado(0, 0, 0);
  double eTotal;  // energia potencial inicial
  double ePotencial;  // energia potencial
  double eCinetica;  // energia cinetica
  boolean bIda = true;  // true cuando se mueve el disco de izqda a dcha
  boolean bVuelta = false;  // true cuando se mueve al contrario
  PuntoMedio raiz;
  double angInicial;
  double[] angulos = new double[20];
  int nAngulos;
  // buffer para el doble buffering
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas (CupulaApplet3 applet) {
    parent = applet;
    this.setBackground(Color.white);
  }

  void origenEscalas (Graphics g) {
    wAncho = this.getSize().width;
    wAlto = this.getSize().height;
    // Radius 1 fills the height less two text lines, so a 362 px canvas with 15 px lines gives 332
    // px per unit. orgY sits one line down and is the centre of the arc.
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    // altura disponible
    escala = (wAlto - 2 * cAlto) / radio;
    orgX = wAncho / 2;
    orgY = cAlto;
  }

  void setNuevo (double roza, int ang) {
    this.roza = roza;
    angInicial = ang * Math.PI / 180;
    oscila = new Oscilador1(roza, 0.0025);
    estado = new Estado(0, angInicial, 0);
    eCinetica = 0;
    ePotencial = 9.8 * (1 - Math.cos(estado.x));
    eTotal = eCinetica + ePotencial;
    raiz = new PuntoMedio(roza);
    // The reference value for the first half swing is funcion at the starting angle.
    raiz.setInicial(raiz.funcion(angInicial));
    angulos[0] = angInicial;
    nAngulos = 1;
    bIda = true;
    bVuelta = false;
    repaint();
  }

  void dibujaArco (Graphics g) {
    int radioDisco = (int)(radio * escala);
    // Parte superior en gris
    g.setColor(Color.lightGray);
    g.fillRect(0, orgY, wAncho, radioDisco + cAncho);
    // Tapar la parte inferior del disco
    g.setColor(getBackground());
    g.fillArc(orgX - radioDisco, orgY - radioDisco, 2 * radioDisco, 2 * radioDisco, 180, 180);
    // semicirculo
    g.setColor(Color.black);
    g.drawArc(orgX - radioDisco, orgY - radioDisco, 2 * radioDisco, 2 * radioDisco, 180, 180);
    // ángulos de cada 10
    g.setColor(Color.blue);
    // The break at 90 keeps the 2° minor ticks off the far side.
    for (int i = -90;i <= 90;i += 10) {
      double ang = i * Math.PI / 180;
      int x1 = orgX + (int)(escala * radio * Math.sin(ang));
      int y1 = orgY + (int)(escala * radio * Math.cos(ang));
      int x2 = orgX + (int)((escala * radio - cAncho) * Math.sin(ang));
      int y2 = orgY + (int)((escala * radio - cAncho) * Math.cos(ang));
      g.drawLine(x1, y1, x2, y2);
      x2 = orgX + (int)((escala * radio - 2 * cAncho) * Math.sin(ang));
      y2 = orgY + (int)((escala * radio - 2 * cAncho) * Math.cos(ang));
      // no sé por qué funciona así más o menos
      g.drawString(String.valueOf(i), x2 - cAncho, y2 + cAlto / 2);
      if (i == 90) {
        break;
      }
      // de dos en dos
      for (int j = 2;j < 10;j += 2) {
        ang = (i + j) * Math.PI / 180;
        x1 = orgX + (int)(escala * radio * Math.sin(ang));
        y1 = orgY + (int)(escala * radio * Math.cos(ang));
        x2 = orgX + (int)((escala * radio - cAncho / 2) * Math.sin(ang));
        y2 = orgY + (int)((escala * radio - cAncho / 2) * Math.cos(ang));
        g.drawLine(x1, y1, x2, y2);
      }
    }
  }

  void movimientoCircular (Graphics g) {
    int x1 = orgX + (int)(escala * radio * Math.sin(estado.x));
    int y1 = orgY + (int)(escala * radio * Math.cos(estado.x));
    // esfera
    g.setColor(Color.red);
    g.fillOval(x1 - cAncho / 2, y1 - cAncho / 2, cAncho, cAncho);
    // peso
    dibujaFlecha(g, 3 * Math.PI / 2, x1, y1, 3 * cAlto, Color.red);
    // normal
    double normal = 9.8 * Math.cos(estado.x) + estado.v * estado.v * radio;
    double ang = Math.PI / 2 + estado.x;
    int longitud = (int)(normal * 3 * cAlto / 9.8);
    dibujaFlecha(g, ang, x1, y1, longitud, Color.blue);
    // rozamiento
    longitud = (int)(roza * normal * 3 * cAlto / 9.8);
    // el signo de la velocidad es el contrario al de la figura, por eso ang se inicia con
    // valores contrarios
    if (estado.v > 0) {
      ang = Math.PI + estado.x;
    }
    if (estado.v < 0) {
      ang = estado.x;
    }
    // Both branches point the arrow along the tangent, against the motion.
    dibujaFlecha(g, ang, x1, y1, longitud, Color.black);
    // puntos de período
    g.setColor(Color.red);
    for (int i = 0;i < nAngulos;i++) {
      x1 = orgX + (int)(escala * radio * Math.sin(angulos[i]));
      y1 = orgY + (int)(escala * radio * Math.cos(angulos[i]));
      int x2 = orgX + (int)((escala * radio - cAlto) * Math.sin(angulos[i]));
      int y2 = orgY + (int)((escala * radio - cAlto) * Math.cos(angulos[i]));
      g.drawLine(x1, y1, x2, y2);
    }
  }

  void mover () {
    oscila.resolver(estado);
    eCinetica = estado.v * estado.v * radio * radio / 2;
    ePotencial = 9.8 * (1.0 - Math.cos(estado.x));
    // punto medio
    // v turning negative while bIda marks the right turning point. The next turn is solved
    // analytically between ±angInicial and marked. Friction then flips sign in both the integrator
    // and the root finder.
    if (estado.v < 0 && bIda) {
      angInicial = raiz.puntoMedio(-angInicial, angInicial);
      if (nAngulos < angulos.length) {
        angulos[nAngulos] = angInicial;
        nAngulos++;
      }
      raiz.setRozamiento(-roza);
      raiz.setInicial(raiz.funcion(angInicial));
      oscila.setRozamiento(-roza);  // el rozamiento cambia de sentido
      bIda = false;
      bVuelta = true;
      // se detiene el hilo
      if (Math.abs(estado.x) < Math.atan(roza)) {
        // At rest the ball holds if tan|x| < roza; roza 0.1 gives about 5.7°. Returning skips this
        // step's repaint. Pausa and Paso are off until Empieza starts a new run.
        parent.hilo.putMsg(0);
        parent.btnPausa.setEnabled(false);
        parent.btnPaso.setEnabled(false);
        parent.bPausa = false;
        return;
      }
    }
    if (estado.v > 0 && bVuelta) {
      angInicial = raiz.puntoMedio(-angInicial, angInicial);
      if (nAngulos < angulos.length) {
        angulos[nAngulos] = angInicial;
        nAngulos++;
      }
      raiz.setRozamiento(roza);
      raiz.setInicial(raiz.funcion(angInicial));
      oscila.setRozamiento(roza);  // el rozamiento cambia de sentido
      bVuelta = false;
      bIda = true;
      // se detiene el hilo
      if (Math.abs(estado.x) < Math.atan(roza)) {
        parent.hilo.putMsg(0);
        parent.btnPausa.setEnabled(false);
        parent.btnPaso.setEnabled(false);
        parent.bPausa = false;
        return;
      }
    }
    repaint();
  }

  void datos (Graphics g) {
    int radioDisco = (int)(radio * escala);
    g.setColor(Color.black);
    String texto = "t: ".concat(String.valueOf((double)(Math.round(estado.t * 100)) / 100));
    g.drawString(texto, orgX - radioDisco + 5 * cAncho, cAlto);
    texto = "ángulo: ".concat(String.valueOf((double)(Math.round(estado.x * 1800 / Math.PI)) / 10));
    g.drawString(texto, orgX - radioDisco + 5 * cAncho, 2 * cAlto);
    texto = "velocidad: ".concat(String.valueOf((double)(Math.round(estado.v * 100)) / 100));
    g.drawString(texto, orgX - radioDisco + 5 * cAncho, 3 * cAlto);
  }

  void dibujaDispositivo (Graphics g) {
    dibujaArco(g);
    movimientoCircular(g);
    dibujaEnergia(g);
    datos(g);
  }

  void dibujaEnergia (Graphics g) {
    int orgXEnergia = wAncho / 2;
    int orgYEnergia = 8 * cAlto;
    // leyenda
    g.setColor(Color.red);
    // The black disc of radius 8 lines is the initial energy. The red radius scales linearly with
    // what remains, leaving a black ring for friction work.
    int rEnergia = orgYEnergia;
    g.fillRect(0, wAlto - 3 * cAlto - cAncho, cAlto, cAncho);
    g.setColor(Color.blue);
    g.fillRect(0, wAlto - 2 * cAlto - cAncho, cAlto, cAncho);
    g.setColor(Color.black);
    g.fillRect(0, wAlto - cAlto - cAncho, cAlto, cAncho);
    g.drawString("Energía cinética", cAlto + cAncho, wAlto - 3 * cAlto + cAlto / 2 - cAncho);
    g.drawString("Energía potencial", cAlto + cAncho, wAlto - 2 * cAlto + cAlto / 2 - cAncho);
    g.drawString("Trabajo rozamiento", cAlto + cAncho, wAlto - cAlto + cAlto / 2 - cAncho);
    // trabajo de las fuerzas de rozamiento
    g.setColor(Color.black);
    g.fillOval(orgXEnergia - rEnergia, orgYEnergia - rEnergia, 2 * rEnergia, 2 * rEnergia);
    // energia mecanica
    rEnergia = (int)(orgYEnergia * (eCinetica + ePotencial) / eTotal);
    g.setColor(Color.red);
    g.fillOval(orgXEnergia - rEnergia, orgYEnergia - rEnergia, 2 * rEnergia, 2 * rEnergia);
    // energia potencial
    int angEnergia = (int)(360 * ePotencial / (eCinetica + ePotencial));
    g.setColor(Color.blue);
    if (angEnergia > 0) {
      g.fillArc(orgXEnergia - rEnergia, orgYEnergia - rEnergia, 2 * rEnergia, 2 * rEnergia, 0, angEnergia);
    }
  }

  /**
   * fi counts counterclockwise with y up, so 3π/2 points down. Arrows shorter than a digit are
   * skipped. The barbs point back at fi ± 30°, since sin and cos of π/3 − fi equal cos and sin of
   * fi + π/6.
   */
  void dibujaFlecha (Graphics g, double fi, int x1, int y1, int longitud, Color color) {
    int cap = g.getFontMetrics().stringWidth("0");
    if (longitud < cap) {
      return;
    }
    int x2 = x1 + (int)(longitud * Math.cos(fi));
    int y2 = y1 - (int)(longitud * Math.sin(fi));
    g.setColor(color);
    g.drawLine(x1, y1, x2, y2);
    int x3 = x2 - (int)(cap * Math.cos(fi - Math.PI / 6));
    int y3 = y2 + (int)(cap * Math.sin(fi - Math.PI / 6));
    g.drawLine(x2, y2, x3, y3);
    x3 = x2 - (int)(cap * Math.sin(-fi + Math.PI / 3));
    y3 = y2 + (int)(cap * Math.cos(-fi + Math.PI / 3));
    g.drawLine(x2, y2, x3, y3);
  }

  // de Canvas
  public void paint (Graphics g) {
    // Scales are set only here; update reuses the last ones. Once a run is set, it is drawn whole.
    origenEscalas(g);
    dibujaArco(g);
    if (oscila != null) {
      update(g);
    }
  }

  // para el doble buffering
  public void update (Graphics g) {
    Dimension d = this.getSize();
    if (gBuffer == null || d.width != dim.width || d.height != dim.height) {
      dim = d; // tamaño de la ventana
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics(); //contexto gráfico para el buffering
    }
    gBuffer.setColor(getBackground()); //borra la ventana
    gBuffer.fillRect(0, 0, d.width, d.height); //rectángulo del tamaño de la ventana
    dibujaDispositivo(gBuffer);
    g.drawImage(imag, 0, 0, null); //show back buffer on screen
  }
}
