/*
 * A mutable holder that the solver updates in place every step.
 */
package cyvonex;

/**
 * Estado del móvil: tiempo, ángulo (radianes) y su derivada.
 */
class Estado {
  double t;
  double x;
  double v;

  Estado (double t, double x, double v) {
    this.t = t;
    this.x = x;
    this.v = v;
  }
}
