/*
 * Runs a loop that blocks while the message is 0 and otherwise calls the canvas mover, pausing 5
 * ms between calls.
 */
package cyvonex;

/**
 * Mueve el disco. Mensajes: 0 se detiene, 1 da un paso y se detiene, 2 se mueve sin parar.
 */
class Hilo extends Thread {
  CupulaApplet3 parent;
  int msg = 0;

  Hilo (CupulaApplet3 applet) {
    parent = applet;
  }

  synchronized void putMsg (int msg) {
    this.msg = msg;
    notify();
  }

  public void run () {
    try {
      while (true) {
        synchronized (this) {
          while (msg == 0) {
            wait();
          }
          // Clearing message 1 inside the lock lets exactly one step run before the next wait.
          if (msg == 1) {
            msg = 0;
          }
        }
        parent.canvas.mover();
        sleep(5);
      }
    }
    catch (InterruptedException e) {
    }
  }
}
