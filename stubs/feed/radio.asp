<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE plist PUBLIC "-//Apple//DTD PLIST 1.0//EN" "http://www.apple.com/DTDs/PropertyList-1.0.dtd">
<plist version="1.0">
<dict>
    <key>radios</key>
    <array>
        <dict>
            <key>title</key>
            <string>FM Córdoba</string>
            <key>description</key>
            <string>En vivo</string>
            <key>stream</key>
            <string>http://127.0.0.1:8080/stream/fm.mp3</string>
            <key>img</key>
            <string>http://127.0.0.1:8080/img/fm.png</string>
            <key>urlHome</key>
            <string>http://127.0.0.1:8080/home.html</string>
            <key>urlParam</key>
            <string>app=android</string>
        </dict>
        <dict>
            <key>title</key>
            <string>AM Córdoba</string>
            <key>description</key>
            <string>Noticias</string>
            <key>stream</key>
            <string>http://127.0.0.1:8080/stream/am.mp3</string>
        </dict>
    </array>
    <key>menu</key>
    <dict>
        <key>profileUrl</key>
        <string>http://127.0.0.1:8080/perfil.html</string>
        <key>mensajeroUrl</key>
        <string>http://127.0.0.1:8080/mensajero.html</string>
        <key>drawsUrl</key>
        <string>http://127.0.0.1:8080/sorteos.html</string>
    </dict>
</dict>
</plist>
