/*
 * Subclasses supply the acceleration f, and each call to resolver advances an Estado by one fixed
 * step of size paso, changing it in place.
 */
package cyvonex;

/**
 * Resuelve x'' = f(x, v, t) por el método de Runge-Kutta de cuarto orden.
 */
abstract class RungeKutta {
  double paso;

  RungeKutta (double paso) {
    this.paso = paso;
  }

  abstract public double f (double x, double v, double t);

  // avanza el estado un paso
  void resolver (Estado e) {
    double h = paso;
    double k1 = h * e.v;
    double l1 = h * f(e.x, e.v, e.t);
    double k2 = h * (e.v + l1 / 2);
    double l2 = h * f(e.x + k1 / 2, e.v + l1 / 2, e.t + h / 2);
    double k3 = h * (e.v + l2 / 2);
    double l3 = h * f(e.x + k2 / 2, e.v + l2 / 2, e.t + h / 2);
    double k4 = h * (e.v + l3);
    double l4 = h * f(e.x + k3, e.v + l3, e.t + h);
    // The four slope estimates are averaged with weights 1, 2, 2, 1; x uses the k terms built from
    // velocity, and v uses the l terms built from acceleration.
    e.x += (k1 + 2 * k2 + 2 * k3 + k4) / 6;
    e.v += (l1 + 2 * l2 + 2 * l3 + l4) / 6;
    e.t += h;
  }
}
