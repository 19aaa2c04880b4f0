package com.ralteto.hub.view.beizerpaper;

/**
 * 封装后的数据类，
 */
public class PaperPoint {
    /**
     * 触摸点A
     */
    private MyPoint touch = new MyPoint();
    /**
     * 初始点F
     */
    private MyPoint origin = new MyPoint();
    /**
     * touch与origin的中点G
     */
    private MyPoint mid = new MyPoint();
    /**
     * 贝塞尔曲线控制点E与H
     */
    private MyPoint bottomCross = new MyPoint(), rightCross = new MyPoint();
    /**
     * 贝塞尔曲线起点C与J
     */
    private MyPoint bottomAnchor = new MyPoint(), rightAnchor = new MyPoint();
    /**
     * 贝塞尔曲线中点D与I
     */
    private MyPoint bottomControl = new MyPoint(), rightControl = new MyPoint();
    /**
     * 贝塞尔曲线终点B与K
     */
    private MyPoint bottomCorner = new MyPoint(), rightCorner = new MyPoint();

    private void calculate() {
        mid.setX((touch.getX() + origin.getX()) / 2);
        mid.setY((touch.getY() + origin.getY()) / 2);

        // Slope perpendicular to AF; F=(1080,1920) and A=(880,1720) give G=(980,1820) and k=-1.
        float k = -(origin.getX() - touch.getX()) / (origin.getY() - touch.getY());

        // E is where the line through G with slope k reaches y of F: (880,1920) in the example; H
        // works out to (1080,1720).
        bottomCross.setX(mid.getX() + (origin.getY() - mid.getY()) / k);
        bottomCross.setY(origin.getY());

        rightCross.setX(origin.getX());
        rightCross.setY(mid.getY() + k * (origin.getX() - mid.getX()));

        // C sits beyond E, away from F, by half of EF: (780,1920) in the example; J likewise gives
        // (1080,1620).
        bottomAnchor.setX(bottomCross.getX() - (origin.getX() - bottomCross.getX()) / 2);
        bottomAnchor.setY(origin.getY());

        rightAnchor.setX(origin.getX());
        rightAnchor.setY(rightCross.getY() - (origin.getY() - rightCross.getY()) / 2);

        // Slopes of CJ, AE and AH, used to intersect AE and AH with CJ.
        float abc = (rightAnchor.getY() - bottomAnchor.getY()) / (rightAnchor.getX() - bottomAnchor.getX());
        float afd = (touch.getY() - bottomCross.getY()) / (touch.getX() - bottomCross.getX());
        float ahe = (touch.getY() - rightCross.getY()) / (touch.getX() - rightCross.getX());

        // B solves the line equations through A and through J; K below does the same with AH.
        bottomCorner.setX((touch.getY() - touch.getX() * afd + rightAnchor.getX() * abc - rightAnchor.getY()) / (abc - afd));
        bottomCorner.setY((bottomCorner.getX() - rightAnchor.getX()) * abc + rightAnchor.getY());

        rightCorner.setX((touch.getY() - touch.getX() * ahe + rightAnchor.getX() * abc - rightAnchor.getY()) / (abc - ahe));
        rightCorner.setY((rightCorner.getX() - rightAnchor.getX()) * abc + rightAnchor.getY());

        bottomControl.setX(bottomCorner.getX() / 4 + bottomAnchor.getX() / 4 + bottomCross.getX() / 2);
        bottomControl.setY(bottomCorner.getY() / 4 + bottomAnchor.getY() / 4 + bottomCross.getY() / 2);
        rightControl.setX(rightAnchor.getX() / 4 + rightCorner.getX() / 4 + rightCross.getX() / 2);
        rightControl.setY(rightAnchor.getY() / 4 + rightCorner.getY() / 4 + rightCross.getY() / 2);
    }

    /**
     * Keeps the given objects, not copies, then recomputes every derived point.
     */
    public void set(MyPoint touch, MyPoint origin) {
        this.touch = touch;
        this.origin = origin;
        calculate();
    }

    public MyPoint getA() {
        return touch;
    }

    public MyPoint getF() {
        return origin;
    }

    public MyPoint getC() {
        return bottomAnchor;
    }

    public MyPoint getD() {
        return bottomControl;
    }

    public MyPoint getB() {
        return bottomCorner;
    }

    public MyPoint getE() {
        return bottomCross;
    }

    public MyPoint getI() {
        return rightControl;
    }

    public MyPoint getJ() {
        return rightAnchor;
    }

    public MyPoint getK() {
        return rightCorner;
    }

    public MyPoint getH() {
        return rightCross;
    }

    public MyPoint getG() {
        return mid;
    }
}
