package cyvonex;

public class PuntoMedio {
  static final double CERO = 1e-10;
  static final double ERROR = .001;
  static final int MAXITER = 200;
  double roza;
  double valorIni;

  PuntoMedio (double roza) {
    this.roza = roza;
    valorIni = 0;
  }

  public void setRozamiento (double roza) {
    this.roza = roza;
  }

  public void setInicial (double x) {
    valorIni = x;
  }

  // Usando el método del punto medio obtiene la solución de la ecuación no lineal f(x)=0
  // a y b son los extremos del intervalo
  public double puntoMedio (double a, double b) {
    double m;
    int iter = 0;
    do {
      m = (a + b) / 2;
      double ym = f(m);
      // The loop stops when |f(m)| < CERO, when the width relative to m falls under ERROR, or
      // after MAXITER halvings. Called with ±a, the first midpoint is exactly 0, so the relative
      // test gives infinity.
      if (Math.abs(ym) < CERO || ERROR > Math.abs((a - b) / m)) {
        break;
      }
      if (f(a) * ym <= 0) // punto medio hacia la izquierda
      {
        b = m;
      }
      else // punto medio hacia la derecha
      {
        a = m;
      }
    }
    while (++iter < MAXITER);
    return (m);
  }

  double f (double x) {
    return valorIni - funcion(x);
  }

  public double funcion (double x) {
    return (-3 * roza * Math.sin(x) + (1 - 2 * roza * roza) * Math.cos(x)) * Math.exp(2 * roza * x);
  }

}
