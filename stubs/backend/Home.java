// Part of the backend stand-in: the home tab, brand detail, service providers, notices and web pages (J09, J10, J18, J27).
package backend;

class Home extends Backend.Area {

    Home(Backend b) {
        super(b);
    }

    @Override
    Object route(Backend.Req r) {
        return null;
    }
}
