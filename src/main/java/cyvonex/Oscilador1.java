/*
 * Gives the angular acceleration for the Runge-Kutta stepper: gravity along the arc plus friction
 * scaled by the normal force, with its sign set by roza.
 */
package cyvonex;

public class Oscilador1 extends RungeKutta {
  final double radio = 1; // radio de la cueva 
  double roza;

  Oscilador1 (double roza, double paso) {
    super(paso);
    this.roza = roza;
  }

  void setRozamiento (double roza) {
    this.roza = roza;
  }

  public double f (double x, double v, double t) {
    return 9.8 * (-Math.sin(x) - roza * Math.cos(x)) / radio - roza * v * v;
  }

}
