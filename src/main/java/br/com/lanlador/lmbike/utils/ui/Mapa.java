/*
 * Builds map HTML by reading a template file and replacing its double-brace placeholders. One
 * method fills a single-location template with size, coordinates and image; the other fills a
 * route template with start and end points.
 */
package br.com.lanlador.lmbike.utils.ui;

import br.com.lanlador.lmbike.utils.storage.FileDir;

public class Mapa {

    public static String abrirMapaLocalizacao(int width, int height, double latitude, double longitude, String imagem) {
        // String.replace swaps every occurrence of each placeholder; any placeholder in the
        // template that is not listed here stays as literal text.
        String htmlMapa = FileDir.readFileAsString("html/mapa.html");
        htmlMapa = htmlMapa.replace("{{mapa_width}}", String.valueOf(width));
        htmlMapa = htmlMapa.replace("{{mapa_height}}", String.valueOf(height));
        // Any comma in the number's text becomes a dot, so the coordinate is written with a dot as
        // decimal separator.
        htmlMapa = htmlMapa.replace("{{latitude}}", String.valueOf(latitude).replace(",", "."));
        htmlMapa = htmlMapa.replace("{{longitude}}", String.valueOf(longitude).replace(",", "."));
        // The image string is inserted as given, without escaping.
        htmlMapa = htmlMapa.replace("{{imagem}}", imagem);
        return htmlMapa;
    }

    public static String abrirMapaDirecoes(int width, int height, double latStart, double lngStart, double latEnd, double lngEnd) {
        String htmlMapa = FileDir.readFileAsString("html/direcoes.html");
        htmlMapa = htmlMapa.replace("{{mapa_width}}", String.valueOf(width));
        htmlMapa = htmlMapa.replace("{{mapa_height}}", String.valueOf(height));
        htmlMapa = htmlMapa.replace("{{lat_start}}", String.valueOf(latStart).replace(",", "."));
        htmlMapa = htmlMapa.replace("{{lng_start}}", String.valueOf(lngStart).replace(",", "."));
        htmlMapa = htmlMapa.replace("{{lat_end}}", String.valueOf(latEnd).replace(",", "."));
        htmlMapa = htmlMapa.replace("{{lng_end}}", String.valueOf(lngEnd).replace(",", "."));
        return htmlMapa;
    }

}
