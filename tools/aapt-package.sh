#!/usr/bin/env bash
# Unpacks the AARs that Maven lists, puts their classes on the class path and packages the app's and
# the libraries' resources with Debian's aapt into target/resources.ap_ (read by Robolectric).
# The app's own R stays the committed src/main/java/com/km/wildandimalsframes/R.java; only the
# libraries' R classes that aapt writes are compiled.
set -euo pipefail
aars_file=$1
framework=$2
target=target
rm -rf "$target/aar" "$target/r"
mkdir -p "$target/aar" "$target/r" "$target/classes" "$target/r-classes"
res_args=()
packages=()
for aar in $(tr ':' ' ' < "$aars_file"); do
    dir="$target/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 reads neither <id name=...> nor a format on attributes of the android namespace,
        # and wants @+id where a library layout names an id it declares elsewhere.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/r" -F "$target/resources.ap_"
rm -rf "$target/classes/META-INF"
rm -f "$target/r/com/km/wildandimalsframes/R.java"
find "$target/r" -name R.java > "$target/r-sources.txt"
javac -nowarn -d "$target/classes" @"$target/r-sources.txt"
